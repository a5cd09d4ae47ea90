/*
 * Gives the fragment_change_password layout's button and three password inputs to code as typed
 * final fields. inflate produces the view tree and hands it to bind. bind looks up each child in
 * alphabetical field order and exits to one shared error path on the first miss. Only a full set
 * of four views reaches the private constructor, so a returned binding has no null view.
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
 * Binding for R.layout.fragment_change_password (ChangePasswordFragment), whose root is a
 * ScrollView.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot returns.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  /**
   * Private, reached only from bind once all four inputs are non-null.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etOldPassword, @NonNull TextInputEditText etPasswordConfirm) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etPasswordConfirm = etPasswordConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive the parent's layout params;
    // addView then attaches it if asked.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each step writes its id here first, so the error path always names the lookup that failed.
    int id;
    missingId: {
      // Matches descendants of the root, not the root itself. A view that exists but is not a
      // MaterialButton raises ClassCastException.
      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // Note the order: new password is checked before old, so with both missing the message names
      // et_new_password.
      id = R.id.et_old_password;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      TextInputEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentChangePasswordBinding((ScrollView) rootView, btnSend, etNewPassword,
          etOldPassword, etPasswordConfirm);
    }
    // getResourceName gives package:id/name, so a missing confirm field ends the message with
    // ":id/et_password_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
