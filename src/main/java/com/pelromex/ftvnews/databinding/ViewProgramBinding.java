/*
 * Keeps direct references to the name and time texts of the view_program layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass it to bind. bind finds both texts
 * by id and builds the instance through the private constructor. bind also works for a matching
 * view inflated elsewhere.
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

public final class ViewProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewProgramName;

  @NonNull
  public final TextView textViewProgramTime;

  private ViewProgramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewProgramName, @NonNull TextView textViewProgramTime) {
    this.rootView = rootView;
    this.textViewProgramName = textViewProgramName;
    this.textViewProgramTime = textViewProgramTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it is not attached and its layout_ attributes are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_program, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.textView_programName;
      TextView textViewProgramName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgramName == null) {
        break missingId;
      }

      id = R.id.textView_programTime;
      TextView textViewProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgramTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here.
      return new ViewProgramBinding((LinearLayout) rootView, textViewProgramName,
          textViewProgramTime);
    }
    // If textView_programName is absent, it is reported and textView_programTime is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
