/*
 * Binds the activity_news_content layout, which has a ConstraintLayout root, to twenty-one public
 * view fields. These cover the app bar, toolbar and category title, a ViewPager2, a bottom bar of
 * text controls, a marquee area, a full-screen container and an AI text panel with its own
 * WebView, mask and close icon. Both inflate overloads create the view tree and hand the root to
 * bind. bind runs twenty id lookups in a fixed order, treats the root itself as rootLayout, and
 * throws on the first lookup that returns null. Because the constructor is private, bind is the
 * only place that creates the holder, so every public field is non-null once an instance exists.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelromex.custom.MarqueeView;
import com.pelromex.ftvnews.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNewsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clAiText;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  /**
   * A ConstraintLayout Group is itself a view, so bind finds it by id the same way as ordinary
   * children.
   */
  @NonNull
  public final Group groupAiText;

  @NonNull
  public final ImageView ivAiBot;

  @NonNull
  public final ImageView ivCloseAi;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewCategoryName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAiTitle;

  /**
   * Typed as a plain View, so the lookup for this id accepts any view class without a
   * ClassCastException.
   */
  @NonNull
  public final View viewAiMask;

  @NonNull
  public final RelativeLayout viewBottomBar;

  @NonNull
  public final TextView viewComment;

  @NonNull
  public final LinearLayout viewGroupMarqueeView;

  @NonNull
  public final TextView viewNext;

  /**
   * Each field typed as a specific widget fails with ClassCastException during bind if the layout
   * gives that id a different class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView viewPrevious;

  @NonNull
  public final TextView viewShare;

  @NonNull
  public final WebView webviewAiText;

  private ActivityNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clAiText,
      @NonNull FrameLayout fullScreenViewContainer, @NonNull Group groupAiText,
      @NonNull ImageView ivAiBot, @NonNull ImageView ivCloseAi, @NonNull MarqueeView marqueeView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView2,
      @NonNull TextView textViewCategoryName, @NonNull Toolbar toolbar, @NonNull TextView tvAiTitle,
      @NonNull View viewAiMask, @NonNull RelativeLayout viewBottomBar,
      @NonNull TextView viewComment, @NonNull LinearLayout viewGroupMarqueeView,
      @NonNull TextView viewNext, @NonNull ViewPager2 viewPager, @NonNull TextView viewPrevious,
      @NonNull TextView viewShare, @NonNull WebView webviewAiText) {
    // The assignments mirror the constructor parameters one to one; bind must pass its arguments
    // in this exact order, since several neighbouring parameters share a type and a swap would not
    // fail to compile.
    this.rootView = rootView;
    this.appbar = appbar;
    this.clAiText = clAiText;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.groupAiText = groupAiText;
    this.ivAiBot = ivAiBot;
    this.ivCloseAi = ivCloseAi;
    this.marqueeView = marqueeView;
    this.rootLayout = rootLayout;
    this.textView2 = textView2;
    this.textViewCategoryName = textViewCategoryName;
    this.toolbar = toolbar;
    this.tvAiTitle = tvAiTitle;
    this.viewAiMask = viewAiMask;
    this.viewBottomBar = viewBottomBar;
    this.viewComment = viewComment;
    this.viewGroupMarqueeView = viewGroupMarqueeView;
    this.viewNext = viewNext;
    this.viewPager = viewPager;
    this.viewPrevious = viewPrevious;
    this.viewShare = viewShare;
    this.webviewAiText = webviewAiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes false for attachToRoot, so the parent only shapes the root's layout
    // params; with attachToParent true, the parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsContentBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return to the throw below, and id then still
    // holds the id that failed. Lookups after that point are skipped, so one exception reports
    // only the first missing view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_ai_text;
      ConstraintLayout clAiText = ViewBindings.findChildViewById(rootView, id);
      if (clAiText == null) {
        break missingId;
      }

      id = R.id.full_screen_view_container;
      FrameLayout fullScreenViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = R.id.group_ai_text;
      // findChildViewById returns null when no descendant of rootView carries this id, which is
      // the case the null check turns into a failure.
      Group groupAiText = ViewBindings.findChildViewById(rootView, id);
      if (groupAiText == null) {
        break missingId;
      }

      id = R.id.iv_aiBot;
      ImageView ivAiBot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBot == null) {
        break missingId;
      }

      id = R.id.iv_close_ai;
      ImageView ivCloseAi = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAi == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      // MarqueeView is a custom widget class; like the other lookups, the assignment checks the
      // found view against that class.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, so this cast alone decides whether
      // the root is a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_categoryName;
      TextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_mask;
      // No narrowing happens beyond View, so this step can only fail because the id is missing,
      // never because of a type mismatch.
      View viewAiMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiMask == null) {
        break missingId;
      }

      id = R.id.view_bottomBar;
      RelativeLayout viewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBar == null) {
        break missingId;
      }

      id = R.id.view_comment;
      TextView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      id = R.id.viewGroup_marqueeView;
      LinearLayout viewGroupMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupMarqueeView == null) {
        break missingId;
      }

      id = R.id.view_next;
      TextView viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A ViewPager2 is required in the layout under this id; without it, bind throws before the
      // holder is built.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_previous;
      TextView viewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewPrevious == null) {
        break missingId;
      }

      id = R.id.view_share;
      TextView viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.webview_ai_text;
      WebView webviewAiText = ViewBindings.findChildViewById(rootView, id);
      if (webviewAiText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object here: the first as the root returned by
      // getRoot, the second as a public field.
      return new ActivityNewsContentBinding((ConstraintLayout) rootView, appbar, clAiText,
          fullScreenViewContainer, groupAiText, ivAiBot, ivCloseAi, marqueeView, rootLayout,
          textView2, textViewCategoryName, toolbar, tvAiTitle, viewAiMask, viewBottomBar,
          viewComment, viewGroupMarqueeView, viewNext, viewPager, viewPrevious, viewShare,
          webviewAiText);
    }
    // Example: if view_share is missing, the nineteen earlier lookups have succeeded, and the
    // message names the resource for R.id.view_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
