/*
 * Keeps direct references to the back button, indicator text, delete and share buttons and
 * description text of the view_poster_overlay layout. Its single inflate method inflates that
 * layout straight into the given parent and then binds the parent itself. As a result, getRoot()
 * returns the caller's container rather than a view created here. bind accepts any View as root,
 * since it stores the root without a cast.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewPosterOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ImageView posterOverlayDeleteButton;

  @NonNull
  public final TextView posterOverlayDescriptionText;

  @NonNull
  public final ImageView posterOverlayShareButton;

  private ViewPosterOverlayBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull TextView indicator, @NonNull ImageView posterOverlayDeleteButton,
      @NonNull TextView posterOverlayDescriptionText,
      @NonNull ImageView posterOverlayShareButton) {
    this.rootView = rootView;
    this.back = back;
    this.indicator = indicator;
    this.posterOverlayDeleteButton = posterOverlayDeleteButton;
    this.posterOverlayDescriptionText = posterOverlayDescriptionText;
    this.posterOverlayShareButton = posterOverlayShareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and none with an attach flag, because the inflated
   * views always go into parent.
   */
  @NonNull
  public static ViewPosterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check fails fast with a NullPointerException naming "parent", before inflation can
    // run with no container to add the layout to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent.
    inflater.inflate(R.layout.view_poster_overlay, parent);
    // The children now live under parent, so parent is what bind searches and what becomes the
    // root.
    return bind(parent);
  }

  @NonNull
  public static ViewPosterOverlayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.posterOverlayDeleteButton;
      ImageView posterOverlayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (posterOverlayDeleteButton == null) {
        break missingId;
      }

      id = R.id.posterOverlayDescriptionText;
      TextView posterOverlayDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (posterOverlayDescriptionText == null) {
        break missingId;
      }

      id = R.id.posterOverlayShareButton;
      ImageView posterOverlayShareButton = ViewBindings.findChildViewById(rootView, id);
      if (posterOverlayShareButton == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any root type works as long as the five ids are
      // found beneath it.
      return new ViewPosterOverlayBinding(rootView, back, indicator, posterOverlayDeleteButton,
          posterOverlayDescriptionText, posterOverlayShareButton);
    }
    // The message names the first absent child in lookup order, for example
    // posterOverlayDeleteButton when it and posterOverlayShareButton are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
