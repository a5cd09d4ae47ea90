/*
 * Binds the view_news_content_header_video layout, which exposes only its CoordinatorLayout root
 * and no children. inflate inflates the layout and passes it to bind. bind just wraps the root, so
 * there are no child lookups and no missing-view error.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelromex.ftvnews.R;

public final class ViewNewsContentHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ViewNewsContentHeaderVideoBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsContentHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsContentHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_news_content_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsContentHeaderVideoBinding bind(@NonNull View rootView) {
    // With no children to check, this null test is the only guard. The cast below still throws
    // ClassCastException for a root that is not a CoordinatorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNewsContentHeaderVideoBinding((CoordinatorLayout) rootView);
  }
}
