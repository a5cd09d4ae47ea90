/*
 * Keeps direct references to the child views of the view_news_preview_big layout, whose root is a
 * FrameLayout, so callers reach the picture, share icon, time and title texts and play icon
 * without repeated id lookups. Both inflate overloads create the layout and hand the new view to
 * bind. bind finds each child by id and builds the instance through the private constructor. bind
 * can also be called alone on a view that was inflated elsewhere.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ViewNewsPreviewBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ViewNewsPreviewBigBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, and the
    // view is attached nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPreviewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching is done below
    // instead, which keeps the inflated view, not parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.view_news_preview_big, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPreviewBigBinding bind(@NonNull View rootView) {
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

      // The cast requires the root to be a FrameLayout; a root of another type passed to bind
      // throws ClassCastException even when every child is found.
      return new ViewNewsPreviewBigBinding((FrameLayout) rootView, imageViewNewsPicture, ivShare,
          textViewNewsTime, textViewNewsTitle, viewPlay);
    }
    // id still holds the last id tried, so the message names the first child that failed in lookup
    // order; for example, if both iv_share and textView_newsTitle are absent, iv_share is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
