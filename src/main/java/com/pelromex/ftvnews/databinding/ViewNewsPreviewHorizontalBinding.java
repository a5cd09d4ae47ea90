/*
 * Keeps direct references to the child views of the view_news_preview_horizontal layout, whose
 * root is a LinearLayout: a picture, a share icon, time and title texts and a play icon. The
 * inflate overloads build the layout and hand it to bind. bind resolves each child by id, in a
 * fixed order, before calling the private constructor. bind works on its own for a view inflated
 * elsewhere with the same ids and root type.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ViewNewsPreviewHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView imageViewNewsPicture;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  @NonNull
  public final ImageView viewPlay;

  private ViewNewsPreviewHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView imageViewNewsPicture, @NonNull ImageView ivShare,
      @NonNull TextView textViewNewsTime, @NonNull TextView textViewNewsTitle,
      @NonNull ImageView viewPlay) {
    this.rootView = rootView;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.ivShare = ivShare;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitle = textViewNewsTitle;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout_ attributes are not resolved against one and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPreviewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only provides layout params; the returned
    // view is the layout's own root, which bind needs, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_news_preview_horizontal, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPreviewHorizontalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.imageView_newsPicture;
      RatioImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.textView_newsTime;
      TextView textViewNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTime == null) {
        break missingId;
      }

      id = R.id.textView_newsTitle;
      TextView textViewNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTitle == null) {
        break missingId;
      }

      id = R.id.view_play;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other root type throws ClassCastException here even
      // after every child has been found.
      return new ViewNewsPreviewHorizontalBinding((LinearLayout) rootView, imageViewNewsPicture,
          ivShare, textViewNewsTime, textViewNewsTitle, viewPlay);
    }
    // The error names whichever id was tried last, which is the first absent child in lookup
    // order; for example, if textView_newsTime is absent, the three views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
