/*
 * Binds the empty-state variant of the channel preview: a ConstraintLayout root holding only a
 * channel logo and a title, with no thumbnail. inflate loads R.layout.view_channel_preview_empty
 * and delegates to bind. bind resolves the two views by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewChannelPreviewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewChannelLogo;

  @NonNull
  public final TextView textViewTitle;

  private ViewChannelPreviewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewChannelLogo, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewChannelLogo = imageViewChannelLogo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_channel_preview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelPreviewEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The logo is checked before the title; if both are missing, only R.id.imageView_channelLogo
    // appears in the message.
    missingId: {
      id = R.id.imageView_channelLogo;
      ImageView imageViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelLogo == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when both children were found.
      return new ViewChannelPreviewEmptyBinding((ConstraintLayout) rootView, imageViewChannelLogo,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
