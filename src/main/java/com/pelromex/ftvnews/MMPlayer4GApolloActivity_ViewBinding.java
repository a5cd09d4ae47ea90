/*
 * Connects the live player activity's view fields to views found under a root view, and clears
 * them on unbind. The constructor assigns sixteen fields in a fixed order through ButterKnife's
 * required lookups. A failure partway stops construction, but the fields already assigned on the
 * activity keep their new views. unbind nulls the same sixteen fields and drops the activity
 * reference, which also makes a second call fail.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the live player's views. The fields are lateinit, so every lookup is required: a missing
 * id or a view of another type throws at bind time and names the field.
 */
public final class MMPlayer4GApolloActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MMPlayer4GApolloActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set before this
   * runs, or the first required lookup throws.
   */
  @UiThread
  public MMPlayer4GApolloActivity_ViewBinding(MMPlayer4GApolloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMPlayer4GApolloActivity_ViewBinding(MMPlayer4GApolloActivity target, View source) {
    this.target = target;

    // If one lookup throws, the fields above it are already set on the activity, and the fields
    // below keep whatever values they held before.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", PlayerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.constrainLayout, "field 'mContainer'", ConstraintLayout.class);
    // Taken as a plain View, so only the id's presence is checked, not the class.
    target.mTouchView = Utils.findRequiredView(source, R.id.view_touch, "field 'mTouchView'");
    target.mGroupController = Utils.findRequiredViewAsType(source, R.id.group_controller, "field 'mGroupController'", Group.class);
    target.mTvBitrate = Utils.findRequiredViewAsType(source, R.id.tv_bitrate, "field 'mTvBitrate'", TextView.class);
    target.mGroupLock = Utils.findRequiredViewAsType(source, R.id.group_lock, "field 'mGroupLock'", Group.class);
    target.mLlLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'mLlLock'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'mIvFullScreen'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mIvRetry = Utils.findRequiredViewAsType(source, R.id.iv_retry, "field 'mIvRetry'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvErrorBack = Utils.findRequiredViewAsType(source, R.id.iv_error_back, "field 'mIvErrorBack'", ImageView.class);
    target.mIvPromo = Utils.findRequiredViewAsType(source, R.id.iv_midroll_promo, "field 'mIvPromo'", ImageView.class);
    // The last required lookup. Reaching the end means all sixteen views were found with the right
    // classes.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_adUiContainer, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMPlayer4GApolloActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor's assignments, or a field will hold its view
    // after unbind.
    target.mPlayerView = null;
    target.mContainer = null;
    target.mTouchView = null;
    target.mGroupController = null;
    target.mTvBitrate = null;
    target.mGroupLock = null;
    target.mLlLock = null;
    target.mProgressBar = null;
    target.mIvFullScreen = null;
    target.mIvLock = null;
    target.mIvRetry = null;
    target.mIvLogo = null;
    target.mIvBack = null;
    target.mIvErrorBack = null;
    target.mIvPromo = null;
    target.mAdContainer = null;
  }
}
