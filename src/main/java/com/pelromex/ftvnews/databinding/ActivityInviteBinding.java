/*
 * Exposes the views of the activity_invite layout as typed final fields: a share button, a copy
 * icon, a toolbar and two text views. Each inflate call ends in bind. bind checks the five
 * children in turn under one labelled block, so any miss jumps straight to a single error path.
 * Only when all five are found does the private constructor run, so an instance never holds a null
 * view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_invite (InviteActivity), whose root is a LinearLayout.
 */
public final class ActivityInviteBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvRecommendCode;

  /**
   * Private, so instances come only from bind or inflate, after every view has been found.
   */
  private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnShare,
      @NonNull ImageView ivCopy, @NonNull Toolbar toolbar, @NonNull TextView tvInviteCount,
      @NonNull TextView tvRecommendCode) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivCopy = ivCopy;
    this.toolbar = toolbar;
    this.tvInviteCount = tvInviteCount;
    this.tvRecommendCode = tvRecommendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks for it, so the parent's layout params apply
    // first and addView attaches the view afterwards.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // The id last looked up. The error path reads it to name the missing view.
    int id;
    missingId: {
      // The search covers the root's descendants only. A view under this id that is not a
      // MaterialButton fails with ClassCastException rather than a null.
      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If several views are absent, only the first in this sequence is reported. For example,
      // missing tv_invite_count and tv_recommend_code together report tv_invite_count.
      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_recommend_code;
      TextView tvRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCode == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ActivityInviteBinding((LinearLayout) rootView, btnShare, ivCopy, toolbar,
          tvInviteCount, tvRecommendCode);
    }
    // Formats the id as package:type/name, so a missing copy icon gives "Missing required view
    // with ID: " followed by a name ending ":id/iv_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
