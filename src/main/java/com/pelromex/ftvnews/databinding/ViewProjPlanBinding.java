/*
 * Keeps direct references to the picture, time and title texts and play icon of the view_proj_plan
 * layout, whose root is a FrameLayout. The inflate overloads build the layout and pass it to bind.
 * bind resolves each child by id in a fixed order, then calls the private constructor. bind also
 * serves views inflated elsewhere that have the same ids and root type.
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

public final class ViewProjPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewNewsPicture;

  @NonNull
  public final TextView textViewNewsTime;

  @NonNull
  public final TextView textViewNewsTitle;

  @NonNull
  public final ImageView viewPlay;

  private ViewProjPlanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewNewsPicture, @NonNull TextView textViewNewsTime,
      @NonNull TextView textViewNewsTitle, @NonNull ImageView viewPlay) {
    this.rootView = rootView;
    this.imageViewNewsPicture = imageViewNewsPicture;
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
  public static ViewProjPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the inflated root is not attached and its layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and bind receives the inflated
    // root, not parent.
    View root = inflater.inflate(R.layout.view_proj_plan, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjPlanBinding bind(@NonNull View rootView) {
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

      id = R.id.view_play;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException even
      // when all four children are found.
      return new ViewProjPlanBinding((FrameLayout) rootView, imageViewNewsPicture,
          textViewNewsTime, textViewNewsTitle, viewPlay);
    }
    // id holds the last id tried, so the message names the first absent child in order; for
    // example, if only view_play is absent, the first three lookups pass and view_play is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
