/*
 * Binds the view_news_content_header_backup layout, a CoordinatorLayout root with seven required
 * children: a video frame, two images, three text views and a WebView. inflate inflates the layout
 * and hands it to bind. bind resolves the seven children one at a time and, once all are found,
 * passes them with the cast root to the private constructor. Because each field is final and
 * non-null, code reading the binding needs no null checks, but bind must not be called on a tree
 * lacking any of these ids.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ViewNewsContentHeaderBackupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RatioFrameLayout frameLayoutVideo;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final ImageView imageViewVideoThumbnail;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  @NonNull
  public final TextView textViewWatch;

  @NonNull
  public final WebView webView;

  private ViewNewsContentHeaderBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RatioFrameLayout frameLayoutVideo, @NonNull ImageView imageViewNewsPicture,
      @NonNull ImageView imageViewVideoThumbnail, @NonNull TextView textViewNewsTime,
      @NonNull TextView textViewNewsTitle, @NonNull TextView textViewWatch,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayoutVideo = frameLayoutVideo;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.imageViewVideoThumbnail = imageViewVideoThumbnail;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitle = textViewNewsTitle;
    this.textViewWatch = textViewWatch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsContentHeaderBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. attachToParent true with a
   * null parent cannot work, since addView is then called on parent.
   */
  @NonNull
  public static ViewNewsContentHeaderBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_news_content_header_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsContentHeaderBackupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run from frameLayout_video to webView, and the first failure stops the rest. A
      // tree missing both imageView_newsPicture and webView therefore reports only
      // imageView_newsPicture.
      id = R.id.frameLayout_video;
      // findChildViewById is generic, so the assignment casts to RatioFrameLayout. A child with
      // this id of another class throws ClassCastException rather than the missing-view error.
      RatioFrameLayout frameLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutVideo == null) {
        break missingId;
      }

      id = R.id.imageView_newsPicture;
      ImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
        break missingId;
      }

      id = R.id.imageView_videoThumbnail;
      ImageView imageViewVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoThumbnail == null) {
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

      id = R.id.textView_watch;
      TextView textViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatch == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, so a wrong root type is only found after all seven
      // children were located.
      return new ViewNewsContentHeaderBackupBinding((CoordinatorLayout) rootView, frameLayoutVideo,
          imageViewNewsPicture, imageViewVideoThumbnail, textViewNewsTime, textViewNewsTitle,
          textViewWatch, webView);
    }
    // getResourceName gives the full name, for example "com.pelromex.ftvnews:id/webView" when
    // webView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
