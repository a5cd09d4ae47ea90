/*
 * Binds the dynamic article header: a LinearLayout root holding a ViewPager, a PageIndicatorView
 * and a RelativeLayout banner box. inflate loads R.layout.view_dynamic_artical_header and
 * delegates to bind. bind looks up the three views in a fixed order and builds the binding only
 * when all are present. The fields give callers direct handles to the pager and indicator; this
 * class does not connect the two.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelromex.ftvnews.R;
import com.rd.PageIndicatorView;

public final class ViewDynamicArticalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RelativeLayout viewBannerBox;

  @NonNull
  public final ViewPager viewPager;

  private ViewDynamicArticalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull RelativeLayout viewBannerBox,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicatorView = pageIndicatorView;
    this.viewBannerBox = viewBannerBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicArticalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and laid out
    // without parent-derived parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicArticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_artical_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicArticalHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order is indicator, banner box, pager. If the banner box is absent, id is left as
    // R.id.view_bannerBox, the pager is never searched and the message names view_bannerBox.
    missingId: {
      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.view_bannerBox;
      RelativeLayout viewBannerBox = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerBox == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, matching getRoot's return type.
      return new ViewDynamicArticalHeaderBinding((LinearLayout) rootView, pageIndicatorView,
          viewBannerBox, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
