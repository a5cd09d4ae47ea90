/*
 * Wraps the author-content header layout so callers get typed handles to its views without looking
 * them up. Both inflate overloads load R.layout.view_author_content_header and pass its root to
 * bind. bind finds the rounded author picture and the three text views by id and keeps them in
 * public final fields. If any of the four ids is absent, creation fails with a
 * NullPointerException naming the first one missing.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewAuthorContentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView roundedImageViewAuthorPicture;

  @NonNull
  public final TextView textViewAuthorContent;

  @NonNull
  public final TextView textViewAuthorJob;

  @NonNull
  public final TextView textViewAuthorName;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private ViewAuthorContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView roundedImageViewAuthorPicture,
      @NonNull TextView textViewAuthorContent, @NonNull TextView textViewAuthorJob,
      @NonNull TextView textViewAuthorName) {
    this.rootView = rootView;
    this.roundedImageViewAuthorPicture = roundedImageViewAuthorPicture;
    this.textViewAuthorContent = textViewAuthorContent;
    this.textViewAuthorJob = textViewAuthorJob;
    this.textViewAuthorName = textViewAuthorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent can still supply layout parameters for the
   * root, then adds the root to parent only when attachToParent is set; either way the returned
   * binding comes from bind.
   */
  @NonNull
  public static ViewAuthorContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_author_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorContentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in declaration order. For example, if the picture is present but
    // textView_authorContent is absent, id holds that id when the break fires. The exception then
    // names it, and the job and name views are never searched.
    missingId: {
      id = R.id.roundedImageView_authorPicture;
      RoundedImageView roundedImageViewAuthorPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageViewAuthorPicture == null) {
        break missingId;
      }

      id = R.id.textView_authorContent;
      TextView textViewAuthorContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorContent == null) {
        break missingId;
      }

      id = R.id.textView_authorJob;
      TextView textViewAuthorJob = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorJob == null) {
        break missingId;
      }

      id = R.id.textView_authorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewAuthorContentHeaderBinding((LinearLayout) rootView,
          roundedImageViewAuthorPicture, textViewAuthorContent, textViewAuthorJob,
          textViewAuthorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
