/*
 * Holds typed final references to the next button and account input of the
 * fragment_forget_password layout. inflate creates the view tree and passes it on to bind. bind
 * checks that both children are there, builds the object, or throws naming the first id that could
 * not be found. Because the checks come before construction, a returned instance has both views
 * set.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_forget_password (ForgetPasswordFragment), whose root is a
 * ScrollView.
 */
public final class FragmentForgetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ScrollView it was cast to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText etAccount;

  private FragmentForgetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnNext, @NonNull TextInputEditText etAccount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccount = etAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, through addView.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // The id of the current lookup, read by the error path after a break.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names btn_next.
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_account;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      // A view under et_account that is not a TextInputEditText fails with ClassCastException
      // before this null check.
      if (etAccount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentForgetPasswordBinding((ScrollView) rootView, btnNext, etAccount);
    }
    // Turns the id into its package:id/name form. For example, a missing account input gives a
    // message ending ":id/et_account".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
