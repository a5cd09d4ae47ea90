/*
 * Binds fragment_verification's ScrollView root to two buttons, five code fields, a message text
 * and a resend text. inflate creates the layout and calls bind, which finds the nine views in a
 * fixed order and constructs the binding only when all are present; the first missing one is named
 * in a NullPointerException. Every field is final and set once in the private constructor.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_verification (VerificationFragment), whose root is a ScrollView.
 * etCode1 to etCode5 hold one digit each.
 */
public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAnother;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Typed as plain EditText, unlike the TextInputEditText fields of the other forms; the five code
   * fields are separate views looked up one by one.
   */
  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvResend;

  private FragmentVerificationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAnother, @NonNull MaterialButton btnSend,
      @NonNull EditText etCode1, @NonNull EditText etCode2, @NonNull EditText etCode3,
      @NonNull EditText etCode4, @NonNull EditText etCode5, @NonNull TextView tvMessage,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.btnSend = btnSend;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.tvMessage = tvMessage;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup control leaves this block with id holding the ID that was not found.
    missingId: {
      id = R.id.btn_another;
      MaterialButton btnAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The code fields are checked from etCode1 to etCode5; if etCode3 and etCode5 are both
      // missing, only et_code3 is reported.
      id = R.id.et_code1;
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.et_code5;
      EditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; a root that is not a ScrollView throws
      // ClassCastException.
      return new FragmentVerificationBinding((ScrollView) rootView, btnAnother, btnSend, etCode1,
          etCode2, etCode3, etCode4, etCode5, tvMessage, tvResend);
    }
    // Missing tv_resend, for example, produces a message ending in id/tv_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
