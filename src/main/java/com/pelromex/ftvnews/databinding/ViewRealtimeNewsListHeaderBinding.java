/*
 * Holds typed references to the views of the view_realtime_news_list_header layout. That layout
 * has a ConstraintLayout root holding a media3 PlayerView and a YouTubePlayerView, a banner pager
 * with indicators, three RecyclerViews, player controls and an included marquee header. Callers
 * either use inflate, which builds the tree and hands it to bind, or call bind on an existing
 * root. bind resolves each child by id once, and the instance keeps those references, so callers
 * never search the tree again. Any absent child makes bind throw rather than return a partial
 * object.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ViewRealtimeNewsListHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field is a descendant that bind
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CardView cardPlayer;

  @NonNull
  public final CardView cardViewHotnews;

  @NonNull
  public final ConstraintLayout cl4gPlayer;

  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final Group groupController;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through includeMarquee's own fields.
   */
  @NonNull
  public final ViewNewsListMarqueeHeaderBinding includeMarquee;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llTaboola;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CircularProgressIndicator progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewLive;

  @NonNull
  public final ScrollingPagerIndicator scrollingPagerIndicator;

  @NonNull
  public final TextView tvShowMoreLive;

  @NonNull
  public final View view;

  @NonNull
  public final CardView viewGroupLive;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTouch;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The constructor is private, so instances come only from inflate or bind, and each argument has
   * already been found in the layout.
   */
  private ViewRealtimeNewsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull BannerViewPager bannerView,
      @NonNull CardView cardPlayer, @NonNull CardView cardViewHotnews,
      @NonNull ConstraintLayout cl4gPlayer, @NonNull ConstraintLayout clPlayer,
      @NonNull Group groupController, @NonNull ViewNewsListMarqueeHeaderBinding includeMarquee,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMute, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llTaboola, @NonNull PlayerView playerView,
      @NonNull CircularProgressIndicator progressbar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewImage, @NonNull RecyclerView recyclerViewLive,
      @NonNull ScrollingPagerIndicator scrollingPagerIndicator, @NonNull TextView tvShowMoreLive,
      @NonNull View view, @NonNull CardView viewGroupLive, @NonNull View viewMask,
      @NonNull View viewTouch, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.bannerView = bannerView;
    this.cardPlayer = cardPlayer;
    this.cardViewHotnews = cardViewHotnews;
    this.cl4gPlayer = cl4gPlayer;
    this.clPlayer = clPlayer;
    this.groupController = groupController;
    this.includeMarquee = includeMarquee;
    this.indicatorView = indicatorView;
    this.ivFullscreen = ivFullscreen;
    this.ivLogo = ivLogo;
    this.ivMute = ivMute;
    this.ivPlayPause = ivPlayPause;
    this.llTaboola = llTaboola;
    this.playerView = playerView;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewLive = recyclerViewLive;
    this.scrollingPagerIndicator = scrollingPagerIndicator;
    this.tvShowMoreLive = tvShowMoreLive;
    this.view = view;
    this.viewGroupLive = viewGroupLive;
    this.viewMask = viewMask;
    this.viewTouch = viewTouch;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the narrowed ConstraintLayout type, so callers need no cast when adding this header to
   * a list or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from a container and is left detached; the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ViewRealtimeNewsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewRealtimeNewsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from attaching; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_realtime_news_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // In both branches bind runs after any attachment, so if a child is missing the exception
    // comes after the root is already in parent.
    return bind(root);
  }

  /**
   * Looks up each child id under rootView in a fixed order and stops at the first one absent;
   * rootView itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ViewRealtimeNewsListHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // A full success returns from inside the labeled block, so the code after the block runs only
    // after a break.
    missingId: {
      // id is reassigned before each lookup so that after a break it names exactly the view not
      // found; for example, if adUiContainer exists but banner_view does not, id equals
      // R.id.banner_view at the throw.
      id = R.id.adUiContainer;
      // The lookup is generic, so a child with the right id but another class fails here with
      // ClassCastException at the assignment, not with the missing-view message.
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.card_player;
      CardView cardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayer == null) {
        break missingId;
      }

      id = R.id.cardView_hotnews;
      CardView cardViewHotnews = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHotnews == null) {
        break missingId;
      }

      id = R.id.cl_4g_player;
      ConstraintLayout cl4gPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cl4gPlayer == null) {
        break missingId;
      }

      id = R.id.cl_player;
      ConstraintLayout clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.group_controller;
      Group groupController = ViewBindings.findChildViewById(rootView, id);
      if (groupController == null) {
        break missingId;
      }

      id = R.id.include_marquee;
      // Taken as a plain View because only its presence is checked here; the nested binding's bind
      // then receives it to resolve the included layout's own children.
      View includeMarquee = ViewBindings.findChildViewById(rootView, id);
      if (includeMarquee == null) {
        break missingId;
      }
      ViewNewsListMarqueeHeaderBinding binding_includeMarquee = ViewNewsListMarqueeHeaderBinding.bind(includeMarquee);

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_taboola;
      LinearLayout llTaboola = ViewBindings.findChildViewById(rootView, id);
      if (llTaboola == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      CircularProgressIndicator progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_image;
      RecyclerView recyclerViewImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.recyclerView_live;
      RecyclerView recyclerViewLive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLive == null) {
        break missingId;
      }

      id = R.id.scrollingPagerIndicator;
      ScrollingPagerIndicator scrollingPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollingPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_show_more_live;
      TextView tvShowMoreLive = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMoreLive == null) {
        break missingId;
      }

      // view, view_mask and view_touch are typed as plain View, so any widget class with those ids
      // satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewGroup_live;
      CardView viewGroupLive = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLive == null) {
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

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewRealtimeNewsListHeaderBinding((ConstraintLayout) rootView, adUiContainer,
          bannerView, cardPlayer, cardViewHotnews, cl4gPlayer, clPlayer, groupController,
          binding_includeMarquee, indicatorView, ivFullscreen, ivLogo, ivMute, ivPlayPause,
          llTaboola, playerView, progressbar, recyclerView, recyclerViewImage, recyclerViewLive,
          scrollingPagerIndicator, tvShowMoreLive, view, viewGroupLive, viewMask, viewTouch,
          youtubePlayerView);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/banner_view, so
    // the message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
