/*
 * Binds the newpage_fragment layout, a ConstraintLayout root with one required TextView named
 * message. The root is exposed twice, through getRoot and through the mMNewPage field, and both
 * hold the same object. Inflation goes through bind, which looks up only message and throws,
 * naming its ID, when it is absent.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class NewpageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID. bind fills it with the cast root, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout mMNewPage;

  @NonNull
  public final TextView message;

  private NewpageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mMNewPage, @NonNull TextView message) {
    this.rootView = rootView;
    this.mMNewPage = mMNewPage;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewpageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true, and then it must be
   * non-null.
   */
  @NonNull
  public static NewpageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newpage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewpageFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when message is present.
    ConstraintLayout mMNewPage = (ConstraintLayout) rootView;

    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new NewpageFragmentBinding((ConstraintLayout) rootView, mMNewPage, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
