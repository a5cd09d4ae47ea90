/*
 * Binds one item of the dynamic article header: a RelativeLayout root with a news picture and a
 * news title. inflate creates it from R.layout.view_dynamic_artical_header_content and passes the
 * root to bind. bind finds both children by id and keeps them in public final fields, or throws a
 * NullPointerException naming the first one missing.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewDynamicArticalHeaderContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final TextView textViewNewsTitle;

  private ViewDynamicArticalHeaderContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewNewsPicture, @NonNull TextView textViewNewsTitle) {
    this.rootView = rootView;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.textViewNewsTitle = textViewNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicArticalHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, at the end of its
   * children, and that same root is then bound.
   */
  @NonNull
  public static ViewDynamicArticalHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_artical_header_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicArticalHeaderContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the picture lookup fails the title is never searched, so the message names
    // R.id.imageView_newsPicture even when both are absent.
    missingId: {
      id = R.id.imageView_newsPicture;
      ImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
        break missingId;
      }

      id = R.id.textView_newsTitle;
      TextView textViewNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; otherwise the cast throws ClassCastException.
      return new ViewDynamicArticalHeaderContentBinding((RelativeLayout) rootView,
          imageViewNewsPicture, textViewNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
