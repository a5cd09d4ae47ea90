/*
 * Wraps the activity_intro layout in an object that holds its image, its countdown text and its
 * root frame as typed final fields. Inflating or binding goes through bind. bind looks up the two
 * children, reuses the root itself for the third field, and either builds the instance or throws
 * with the name of the missing id. Lookups run in field-name order, so the first id found missing
 * is the one reported.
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

/**
 * Binding for R.layout.activity_intro (MMIntroActivity). The root FrameLayout is rootLayoutIntro;
 * the welcome image and its countdown start hidden.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot hands this back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final FrameLayout rootLayoutIntro;

  @NonNull
  public final TextView textViewCountDown;

  private ActivityIntroBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewInfo,
      @NonNull FrameLayout rootLayoutIntro, @NonNull TextView textViewCountDown) {
    this.rootView = rootView;
    this.imageViewInfo = imageViewInfo;
    this.rootLayoutIntro = rootLayoutIntro;
    this.textViewCountDown = textViewCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root takes the parent's layout params but is not
    // added to it yet.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the last id tried.
    int id;
    missingId: {
      // The child search skips the root itself, which is why rootLayoutIntro is not fetched this
      // way.
      id = R.id.imageView_info;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than looked up.
      FrameLayout rootLayoutIntro = (FrameLayout) rootView;

      // Reached only after imageView_info is found. If both views are missing, only imageView_info
      // is reported.
      id = R.id.textView_countDown;
      TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDown == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the root is some other
      // kind of view.
      return new ActivityIntroBinding((FrameLayout) rootView, imageViewInfo, rootLayoutIntro,
          textViewCountDown);
    }
    // getResourceName returns the package:id/name form. A missing countdown gives a message that
    // ends ":id/textView_countDown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
