/*
 * Binds the keyword layout, a LinearLayout root with one keyword TextView; inflate loads
 * R.layout.view_keyword and bind looks the text view up by id.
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

public final class ViewKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewKeyWord;

  /**
   * Private constructor; bind calls it only after the lookup has succeeded.
   */
  private ViewKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewKeyWord) {
    this.rootView = rootView;
    this.textViewKeyWord = textViewKeyWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.view_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeywordBinding bind(@NonNull View rootView) {
    // A missing textView_keyWord throws at once with its resource name, so a partly built binding
    // is never returned.
    int id = R.id.textView_keyWord;
    TextView textViewKeyWord = ViewBindings.findChildViewById(rootView, id);
    if (textViewKeyWord == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast.
    return new ViewKeywordBinding((LinearLayout) rootView, textViewKeyWord);
  }
}
