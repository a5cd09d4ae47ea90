/*
 * Binds fragment_login: a ScrollView root holding the account and password fields, the login and
 * register buttons, four image views and the tvForgetPassword text view. inflate creates the tree
 * and calls bind, which looks the nine children up in a fixed order and builds the instance only
 * when every one is found, so each public field is non-null for the binding's lifetime. A missing
 * view ends in a NullPointerException that names its resource.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for R.layout.fragment_login (LoginFragment), whose root is a ScrollView.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView ivLoginApple;

  @NonNull
  public final ImageView ivLoginFb;

  @NonNull
  public final ImageView ivLoginGoogle;

  @NonNull
  public final ImageView ivLoginLine;

  @NonNull
  public final TextView tvForgetPassword;

  /**
   * Private, so a binding can only come from bind, which has already checked each argument.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull TextInputEditText etAccount,
      @NonNull TextInputEditText etPassword, @NonNull ImageView ivLoginApple,
      @NonNull ImageView ivLoginFb, @NonNull ImageView ivLoginGoogle,
      @NonNull ImageView ivLoginLine, @NonNull TextView tvForgetPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivLoginApple = ivLoginApple;
    this.ivLoginFb = ivLoginFb;
    this.ivLoginGoogle = ivLoginGoogle;
    this.ivLoginLine = ivLoginLine;
    this.tvForgetPassword = tvForgetPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching; the caller then
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root get LayoutParams from it without being
    // added, and keeps the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set before a failed lookup is still readable
    // after the break.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_account;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The four image lookups run in the order apple, fb, google, line; with iv_login_fb and
      // iv_login_line both absent, only iv_login_fb is reported.
      id = R.id.iv_login_apple;
      ImageView ivLoginApple = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginApple == null) {
        break missingId;
      }

      id = R.id.iv_login_fb;
      ImageView ivLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginFb == null) {
        break missingId;
      }

      id = R.id.iv_login_google;
      ImageView ivLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGoogle == null) {
        break missingId;
      }

      id = R.id.iv_login_line;
      ImageView ivLoginLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLine == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ScrollView fails here
      // with ClassCastException instead.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogin, btnRegister, etAccount,
          etPassword, ivLoginApple, ivLoginFb, ivLoginGoogle, ivLoginLine, tvForgetPassword);
    }
    // For example, a layout without tv_forget_password ends with a message whose resource name
    // ends in id/tv_forget_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
