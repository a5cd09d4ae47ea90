/*
 * Binds the recycle_view_authors layout: a LinearLayout root holding a RoundedImageView for a
 * picture and two TextViews, exposed as public final fields. Both inflate overloads end in bind,
 * which searches under the root for each of the three IDs in turn. It builds the holder only when
 * all three are present, so a returned binding never has a null field.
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

public final class RecycleViewAuthorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView roundedImageViewAuthorPicture;

  @NonNull
  public final TextView textViewAuthorJob;

  @NonNull
  public final TextView textViewAuthorName;

  private RecycleViewAuthorsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView roundedImageViewAuthorPicture,
      @NonNull TextView textViewAuthorJob, @NonNull TextView textViewAuthorName) {
    this.rootView = rootView;
    this.roundedImageViewAuthorPicture = roundedImageViewAuthorPicture;
    this.textViewAuthorJob = textViewAuthorJob;
    this.textViewAuthorName = textViewAuthorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleViewAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attach false gives the root layout params from that parent
   * without adding it. attachToParent true adds it at once and needs a non-null parent.
   */
  @NonNull
  public static RecycleViewAuthorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_view_authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleViewAuthorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Lookup order is picture, job, name, and the first absent one stops the search. For example,
    // with textView_authorJob and textView_authorName both missing, the exception names
    // textView_authorJob and textView_authorName is never looked up.
    missingId: {
      id = R.id.roundedImageView_authorPicture;
      RoundedImageView roundedImageViewAuthorPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageViewAuthorPicture == null) {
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

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new RecycleViewAuthorsBinding((LinearLayout) rootView,
          roundedImageViewAuthorPicture, textViewAuthorJob, textViewAuthorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
