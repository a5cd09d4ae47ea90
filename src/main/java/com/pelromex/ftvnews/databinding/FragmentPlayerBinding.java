/*
 * Binds fragment_player's FrameLayout root and thirteen views of the player screen: the media3
 * PlayerView and DefaultTimeBar, four image buttons, a progress bar, three text views, two plain
 * views and a ConstraintLayout. inflate builds the tree and calls bind, which resolves the views
 * in the order the fields are declared and constructs the binding only if each one exists. Because
 * the fields hold references to the view objects, they keep pointing at the same views after
 * constrainLayout is moved to another parent.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

/**
 * Binding for R.layout.fragment_player (PlayerFragment). The root FrameLayout only wraps
 * constrainLayout, which the fragment moves into the full-screen container and back.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, not constrainLayout; once constrainLayout is moved
   * elsewhere, the root no longer contains it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultTimeBar apolloTimeBar;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final ImageButton ibBigControl;

  @NonNull
  public final ImageButton ibFullscreen;

  @NonNull
  public final ImageButton ibMute;

  @NonNull
  public final ImageButton ibSmallControl;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * viewMask and viewTouch are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTouch;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultTimeBar apolloTimeBar, @NonNull ConstraintLayout constrainLayout,
      @NonNull ImageButton ibBigControl, @NonNull ImageButton ibFullscreen,
      @NonNull ImageButton ibMute, @NonNull ImageButton ibSmallControl,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressbar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull View viewMask, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.apolloTimeBar = apolloTimeBar;
    this.constrainLayout = constrainLayout;
    this.ibBigControl = ibBigControl;
    this.ibFullscreen = ibFullscreen;
    this.ibMute = ibMute;
    this.ibSmallControl = ibSmallControl;
    this.playerView = playerView;
    this.progressbar = progressbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.viewMask = viewMask;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; adding to parent manually keeps the returned view the root that
    // bind expects, and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it identifies the missing view for the message
    // below.
    int id;
    missingId: {
      // bind must receive the root before constrainLayout is moved out of it, because every lookup
      // searches under rootView.
      id = R.id.apollo_time_bar;
      DefaultTimeBar apolloTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (apolloTimeBar == null) {
        break missingId;
      }

      id = R.id.constrainLayout;
      ConstraintLayout constrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayout == null) {
        break missingId;
      }

      id = R.id.ib_big_control;
      ImageButton ibBigControl = ViewBindings.findChildViewById(rootView, id);
      if (ibBigControl == null) {
        break missingId;
      }

      id = R.id.ib_fullscreen;
      ImageButton ibFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ibFullscreen == null) {
        break missingId;
      }

      id = R.id.ib_mute;
      ImageButton ibMute = ViewBindings.findChildViewById(rootView, id);
      if (ibMute == null) {
        break missingId;
      }

      id = R.id.ib_small_control;
      ImageButton ibSmallControl = ViewBindings.findChildViewById(rootView, id);
      if (ibSmallControl == null) {
        break missingId;
      }

      // If several views are missing, for example player_view and view_touch, only player_view is
      // reported, since the search stops at the first miss.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout; all thirteen
      // views are non-null at this point.
      return new FragmentPlayerBinding((FrameLayout) rootView, apolloTimeBar, constrainLayout,
          ibBigControl, ibFullscreen, ibMute, ibSmallControl, playerView, progressbar,
          tvCurrentTime, tvTitle, tvTotalTime, viewMask, viewTouch);
    }
    // A missing progress bar, for example, gives a message ending in id/progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
