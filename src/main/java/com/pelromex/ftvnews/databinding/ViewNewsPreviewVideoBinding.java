/*
 * Keeps direct references to the three child views of the view_news_preview_video layout, whose
 * root is a LinearLayout: a picture and time and title texts. Unlike the other preview layouts, it
 * binds no play or share icon. The inflate overloads create the layout and hand it to bind. bind
 * finds each child by id and constructs the instance.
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

public final class ViewNewsPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  private ViewNewsPreviewVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNewsPicture, @NonNull TextView textViewNewsTime,
      @NonNull TextView textViewNewsTitle) {
    this.rootView = rootView;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitle = textViewNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a container, so its layout_ attributes are not resolved and it
    // is not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and the inflated root rather
    // than parent is what bind receives.
    View root = inflater.inflate(R.layout.view_news_preview_video, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPreviewVideoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.imageView_newsPicture;
      ImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewNewsPreviewVideoBinding((LinearLayout) rootView, imageViewNewsPicture,
          textViewNewsTime, textViewNewsTitle);
    }
    // Only the first absent child in the order above is reported; if all three are absent,
    // imageView_newsPicture is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
