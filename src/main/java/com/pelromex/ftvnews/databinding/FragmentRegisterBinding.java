/*
 * Binds fragment_register's ScrollView root to the nine views of the sign-up form: six text input
 * fields, the register and verify buttons and the tvLogin text view. inflate builds the layout and
 * passes its root to bind, which resolves the nine views in a fixed order and builds the binding
 * only if all are present, so the public fields are never null. The first absent view stops the
 * search and is named in a NullPointerException.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_register (RegisterFragment), whose root is a ScrollView.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  @NonNull
  public final TextInputEditText etRecommendCode;

  @NonNull
  public final TextInputEditText etVerificationCode;

  @NonNull
  public final TextView tvLogin;

  /**
   * Takes the already-resolved views; private so no caller can build a binding with a null field.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnRegister,
      @NonNull MaterialButton btnVerify, @NonNull TextInputEditText etAccount,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPasswordConfirm, @NonNull TextInputEditText etRecommendCode,
      @NonNull TextInputEditText etVerificationCode, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnVerify = btnVerify;
    this.etAccount = etAccount;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etRecommendCode = etRecommendCode;
    this.etVerificationCode = etVerificationCode;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root rather than parent; the root is
    // added by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return straight to the throw, with id still
    // set to that lookup's ID.
    missingId: {
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_account;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // et_password and et_password_confirm are separate views; if both are missing, only
      // et_password is named, since it is looked up first.
      id = R.id.et_password_confirm;
      TextInputEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_recommend_code;
      TextInputEditText etRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (etRecommendCode == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      TextInputEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Casts the root to ScrollView; another root type ends in ClassCastException.
      return new FragmentRegisterBinding((ScrollView) rootView, btnRegister, btnVerify, etAccount,
          etName, etPassword, etPasswordConfirm, etRecommendCode, etVerificationCode, tvLogin);
    }
    // A layout without tv_login, for example, yields a message ending in id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
