/*
 * Binds the view_news_content_footer layout, whose CoordinatorLayout root holds two LinearLayouts
 * and a TextView. Both inflate overloads inflate that layout and finish in bind. bind looks up the
 * three children in a fixed order and builds the binding only when all are present. A missing
 * child stops the lookup at once and ends in a NullPointerException, so no partly filled binding
 * is ever returned.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewNewsContentFooterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textMoreArticle;

  @NonNull
  public final LinearLayout viewHotNewsHeader;

  private ViewNewsContentFooterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView textMoreArticle,
      @NonNull LinearLayout viewHotNewsHeader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textMoreArticle = textMoreArticle;
    this.viewHotNewsHeader = viewHotNewsHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and layout params from a parent
   * are not applied to the root.
   */
  @NonNull
  public static ViewNewsContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsContentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_news_content_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsContentFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order content_layout, text_moreArticle, view_hotNewsHeader decides which id is named
      // when several are absent. Reordering these steps changes the error message but not the
      // result on success.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_moreArticle;
      TextView textMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (textMoreArticle == null) {
        break missingId;
      }

      id = R.id.view_hotNewsHeader;
      LinearLayout viewHotNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHotNewsHeader == null) {
        break missingId;
      }

      return new ViewNewsContentFooterBinding((CoordinatorLayout) rootView, contentLayout,
          textMoreArticle, viewHotNewsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
