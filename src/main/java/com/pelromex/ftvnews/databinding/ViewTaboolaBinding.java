/*
 * Binds the view_taboola layout, a ConstraintLayout root holding a LinearLayout with id
 * ll_taboola, and exposes that container as llTaboola. inflate builds the view tree, attaches it
 * to parent if asked, and passes it to bind. bind finds the one child and throws if it is absent.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class ViewTaboolaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTaboola;

  private ViewTaboolaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTaboola) {
    this.rootView = rootView;
    this.llTaboola = llTaboola;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaboolaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaboolaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_taboola, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaboolaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // With only one lookup, the label still sends a missing ll_taboola to the shared error path,
    // where id is R.id.ll_taboola and the message ends in id/ll_taboola.
    missingId: {
      id = R.id.ll_taboola;
      LinearLayout llTaboola = ViewBindings.findChildViewById(rootView, id);
      if (llTaboola == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found, so a wrong root type
      // shows up as ClassCastException, not as the missing-view error.
      return new ViewTaboolaBinding((ConstraintLayout) rootView, llTaboola);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
