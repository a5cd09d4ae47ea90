/*
 * Inflates the fragment_account layout and holds its ConstraintLayout root plus twenty child views
 * in final fields. These are two nested ConstraintLayouts, two Guidelines, an ImageView, and text
 * views typed either as MaterialTextView or as plain TextView. Both inflate overloads lead to
 * bind, which looks up every child by id in declaration order and passes them all to the private
 * constructor. Nothing is lazily resolved: after construction every field is a fixed non-null
 * reference. A layout change that drops or retypes any of these ids makes bind throw at runtime
 * rather than leaving a field null.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both nested ConstraintLayouts are held as containers, so callers can act on a whole group of
   * child views through one reference.
   */
  @NonNull
  public final ConstraintLayout clNormalLogin;

  @NonNull
  public final ConstraintLayout clQuickLogin;

  /**
   * Guideline views are held like any other child, so they too must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivTitleAccount;

  /**
   * Most text fields are declared as MaterialTextView. The layout must use that class for these
   * ids, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvAccount;

  @NonNull
  public final MaterialTextView tvAccountTitle;

  @NonNull
  public final MaterialTextView tvApple;

  /**
   * Declared as TextView rather than MaterialTextView. Since MaterialTextView extends TextView,
   * either class in the layout satisfies this field.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final MaterialTextView tvFacebook;

  @NonNull
  public final MaterialTextView tvGoogle;

  @NonNull
  public final MaterialTextView tvLine;

  /**
   * The tvLink fields are looked up under their own ids, separate from tvApple, tvFacebook,
   * tvGoogle and tvLine, so each platform has two distinct views.
   */
  @NonNull
  public final MaterialTextView tvLinkApple;

  @NonNull
  public final MaterialTextView tvLinkFacebook;

  @NonNull
  public final MaterialTextView tvLinkGoogle;

  @NonNull
  public final MaterialTextView tvLinkLine;

  @NonNull
  public final MaterialTextView tvPassword;

  @NonNull
  public final MaterialTextView tvPasswordTitle;

  /**
   * tvQuickLoginTitle and tvTitle are plain TextView fields, like tvDelete.
   */
  @NonNull
  public final TextView tvQuickLoginTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored unchanged. The parameter order must match the argument order in the
   * call at the end of bind; many parameters share a type, so a swap there would still compile.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNormalLogin, @NonNull ConstraintLayout clQuickLogin,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivTitleAccount, @NonNull MaterialTextView tvAccount,
      @NonNull MaterialTextView tvAccountTitle, @NonNull MaterialTextView tvApple,
      @NonNull TextView tvDelete, @NonNull MaterialTextView tvFacebook,
      @NonNull MaterialTextView tvGoogle, @NonNull MaterialTextView tvLine,
      @NonNull MaterialTextView tvLinkApple, @NonNull MaterialTextView tvLinkFacebook,
      @NonNull MaterialTextView tvLinkGoogle, @NonNull MaterialTextView tvLinkLine,
      @NonNull MaterialTextView tvPassword, @NonNull MaterialTextView tvPasswordTitle,
      @NonNull TextView tvQuickLoginTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNormalLogin = clNormalLogin;
    this.clQuickLogin = clQuickLogin;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivTitleAccount = ivTitleAccount;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvApple = tvApple;
    this.tvDelete = tvDelete;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvLine = tvLine;
    this.tvLinkApple = tvLinkApple;
    this.tvLinkFacebook = tvLinkFacebook;
    this.tvLinkGoogle = tvLinkGoogle;
    this.tvLinkLine = tvLinkLine;
    this.tvPassword = tvPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvQuickLoginTitle = tvQuickLoginTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added by hand, so bind receives the layout
   * root and not parent. If attachToParent is true, parent must be non-null or addView fails.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the twenty lookups, so at a break it identifies the first
    // missing view. For example, if tv_delete and tv_title were both absent, the first eight
    // lookups succeed, the ninth breaks with id set to R.id.tv_delete, and tv_title is never
    // checked.
    missingId: {
      id = R.id.cl_normal_login;
      ConstraintLayout clNormalLogin = ViewBindings.findChildViewById(rootView, id);
      if (clNormalLogin == null) {
        break missingId;
      }

      id = R.id.cl_quick_login;
      ConstraintLayout clQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (clQuickLogin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // A view with this id that is not a Guideline fails on assignment with ClassCastException
      // rather than producing null. The same holds for every typed lookup in this block.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_title_account;
      ImageView ivTitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAccount == null) {
        break missingId;
      }

      id = R.id.tv_account;
      MaterialTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      MaterialTextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_apple;
      MaterialTextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The lookup type matches the TextView field type, so a MaterialTextView in the layout is
      // also accepted here.
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      MaterialTextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      MaterialTextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      MaterialTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_link_apple;
      MaterialTextView tvLinkApple = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkApple == null) {
        break missingId;
      }

      id = R.id.tv_link_facebook;
      MaterialTextView tvLinkFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkFacebook == null) {
        break missingId;
      }

      id = R.id.tv_link_google;
      MaterialTextView tvLinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkGoogle == null) {
        break missingId;
      }

      id = R.id.tv_link_line;
      MaterialTextView tvLinkLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkLine == null) {
        break missingId;
      }

      id = R.id.tv_password;
      MaterialTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      MaterialTextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_login_title;
      TextView tvQuickLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all child lookups have passed.
      return new FragmentAccountBinding((ConstraintLayout) rootView, clNormalLogin, clQuickLogin,
          guidelineEnd, guidelineStart, ivTitleAccount, tvAccount, tvAccountTitle, tvApple,
          tvDelete, tvFacebook, tvGoogle, tvLine, tvLinkApple, tvLinkFacebook, tvLinkGoogle,
          tvLinkLine, tvPassword, tvPasswordTitle, tvQuickLoginTitle, tvTitle);
    }
    // Only a lookup failure reaches this point. The message carries the full resource name of the
    // one view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
