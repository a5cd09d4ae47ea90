/*
 * Wraps the view_menu layout: a LinearLayout root holding an ImageView, an inner LinearLayout and
 * a TextView. Callers either use inflate, which inflates the layout and hands the root to bind, or
 * call bind on a view they already have. bind finds every child and builds the instance through
 * the private constructor. The fields are final and set once, so a binding always points at the
 * views of a single inflation.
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

public final class ViewMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenuIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewMenuName;

  private ViewMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewMenuIcon,
      @NonNull LinearLayout linearLayout, @NonNull TextView textViewMenuName) {
    this.rootView = rootView;
    this.imageViewMenuIcon = imageViewMenuIcon;
    this.linearLayout = linearLayout;
    this.textViewMenuName = textViewMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params to the root without adding it. When
    // attachToParent is true, parent must be non-null, and the view is added before bind runs.
    View root = inflater.inflate(R.layout.view_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // findChildViewById searches below rootView only, so the root itself cannot match. A break
    // leaves id on the failed lookup: if the icon is found but linearLayout is absent,
    // linearLayout is the id reported.
    missingId: {
      id = R.id.imageView_menuIcon;
      ImageView imageViewMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView_menuName;
      TextView textViewMenuName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuName == null) {
        break missingId;
      }

      return new ViewMenuBinding((LinearLayout) rootView, imageViewMenuIcon, linearLayout,
          textViewMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
