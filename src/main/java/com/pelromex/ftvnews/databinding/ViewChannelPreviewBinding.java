/*
 * Binds the channel preview layout, which holds a channel logo, a video thumbnail and a title.
 * inflate builds the view tree from R.layout.view_channel_preview and passes its root to bind.
 * bind resolves the three child views by id and builds an instance only if all three exist; its
 * public final fields then hold the views for the caller. getRoot exposes the LinearLayout root
 * for adding to a hierarchy.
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

public final class ViewChannelPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChannelLogo;

  @NonNull
  public final ImageView imageViewVideoThumbnail;

  @NonNull
  public final TextView textViewTitle;

  private ViewChannelPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewChannelLogo, @NonNull ImageView imageViewVideoThumbnail,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewChannelLogo = imageViewChannelLogo;
    this.imageViewVideoThumbnail = imageViewVideoThumbnail;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_channel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Only the first missing view is reported. A missing thumbnail, say, leaves id at
    // R.id.imageView_videoThumbnail, skips the title lookup and jumps to the throw below.
    missingId: {
      id = R.id.imageView_channelLogo;
      ImageView imageViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelLogo == null) {
        break missingId;
      }

      id = R.id.imageView_videoThumbnail;
      ImageView imageViewVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ViewChannelPreviewBinding((LinearLayout) rootView, imageViewChannelLogo,
          imageViewVideoThumbnail, textViewTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
