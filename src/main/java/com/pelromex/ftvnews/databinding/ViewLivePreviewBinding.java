/*
 * Binds the live preview layout: a LinearLayout root with a channel logo, a video thumbnail and a
 * title. It looks up the same three ids as ViewChannelPreviewBinding but inflates
 * R.layout.view_live_preview. inflate hands the root to bind, which resolves the views in order
 * and builds the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ViewLivePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChannelLogo;

  @NonNull
  public final ImageView imageViewVideoThumbnail;

  @NonNull
  public final TextView textViewTitle;

  private ViewLivePreviewBinding(@NonNull LinearLayout rootView,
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

  /**
   * Same as inflate(inflater, null, false): the result is detached and has no parent-derived
   * layout parameters.
   */
  @NonNull
  public static ViewLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the logo is missing, id stays at R.id.imageView_channelLogo and neither the thumbnail nor
    // the title is searched.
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

      // The cast requires a LinearLayout root; by this point each of the three views has passed a
      // null check.
      return new ViewLivePreviewBinding((LinearLayout) rootView, imageViewChannelLogo,
          imageViewVideoThumbnail, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
