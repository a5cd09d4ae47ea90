/*
 * Keeps direct references to the child views of the view_news_preview layout, whose root is a
 * ConstraintLayout: a picture, the llCardview container, time and title texts and a play icon. The
 * two inflate overloads create the layout and pass it to bind. bind looks up each child by id and
 * builds the instance through the private constructor. bind also accepts a view inflated by other
 * means, provided it has the same children and root type.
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

import com.pelromex.custom.MMNoPaddingCardView;
import com.pelromex.ftvnews.R;

public final class ViewNewsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final MMNoPaddingCardView llCardview;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  @NonNull
  public final ImageView viewPlay;

  private ViewNewsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNewsPicture, @NonNull MMNoPaddingCardView llCardview,
      @NonNull TextView textViewNewsTime, @NonNull TextView textViewNewsTitle,
      @NonNull ImageView viewPlay) {
    this.rootView = rootView;
    this.imageViewNewsPicture = imageViewNewsPicture;
    this.llCardview = llCardview;
    this.textViewNewsTime = textViewNewsTime;
    this.textViewNewsTitle = textViewNewsTitle;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so its layout_ attributes are not resolved and it
    // is not attached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent contributes only layout params; this keeps the inflated
    // root as the view handed to bind, with any attaching done by addView below.
    View root = inflater.inflate(R.layout.view_news_preview, parent, false);
    // If attachToParent is true, parent has to be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.imageView_newsPicture;
      ImageView imageViewNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewsPicture == null) {
        break missingId;
      }

      id = R.id.ll_cardview;
      MMNoPaddingCardView llCardview = ViewBindings.findChildViewById(rootView, id);
      if (llCardview == null) {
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

      // The root must be a ConstraintLayout; bind on any other root type fails here with
      // ClassCastException after all five lookups succeed.
      return new ViewNewsPreviewBinding((ConstraintLayout) rootView, imageViewNewsPicture,
          llCardview, textViewNewsTime, textViewNewsTitle, viewPlay);
    }
    // Because id is overwritten before each lookup, the reported name is the first absent child in
    // the order above; if ll_cardview and view_play are both absent, ll_cardview is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
