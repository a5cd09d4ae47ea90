/*
 * Connects the article reader activity's view fields to views under a root view, and disconnects
 * them again. The constructor runs each lookup once, from top to bottom, and writes the result
 * straight into a field on the activity. unbind later writes null into those same fields. The
 * activity reference is kept only from construction until unbind, and a null reference is how a
 * repeated unbind is detected.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelromex.custom.MarqueeView;

/**
 * Binds the article reader's views. The fields are nullable, so every lookup is optional: an id
 * missing from the layout leaves its field null. A view of the wrong type still throws.
 */
public final class MMNewsContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private MMNewsContentActivity target;

  /**
   * Searches the window's decor view, so any id in the activity's whole window hierarchy can
   * match. Call this after the content view is set, or the optional fields simply stay null.
   */
  @UiThread
  public MMNewsContentActivity_ViewBinding(MMNewsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMNewsContentActivity_ViewBinding(MMNewsContentActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when a view exists under this id
    // but is not the requested class, for example a non-TextView under textView_categoryName.
    target.mTextViewCategoryName = Utils.findOptionalViewAsType(source, R.id.textView_categoryName, "field 'mTextViewCategoryName'", TextView.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Plain View fields need no type check.
    target.mViewComment = source.findViewById(R.id.view_comment);
    target.mViewPrevious = source.findViewById(R.id.view_previous);
    target.mViewNext = source.findViewById(R.id.view_next);
    target.mViewShare = source.findViewById(R.id.view_share);
    target.mViewBottomBar = source.findViewById(R.id.view_bottomBar);
    target.mMarqueeView = Utils.findOptionalViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mMarqueeViewGroup = source.findViewById(R.id.viewGroup_marqueeView);
    target.mIvAiBot = Utils.findOptionalViewAsType(source, R.id.iv_aiBot, "field 'mIvAiBot'", ImageView.class);
    target.mIvClose = Utils.findOptionalViewAsType(source, R.id.iv_close_ai, "field 'mIvClose'", ImageView.class);
    target.mWebViewAIText = Utils.findOptionalViewAsType(source, R.id.webview_ai_text, "field 'mWebViewAIText'", WebView.class);
    target.mGroupAIText = Utils.findOptionalViewAsType(source, R.id.group_ai_text, "field 'mGroupAIText'", Group.class);
    target.mTvAITitle = Utils.findOptionalViewAsType(source, R.id.tv_ai_title, "field 'mTvAITitle'", TextView.class);
    target.mViewAIMask = source.findViewById(R.id.view_ai_mask);
    target.mFullScreenContainer = Utils.findOptionalViewAsType(source, R.id.full_screen_view_container, "field 'mFullScreenContainer'", FrameLayout.class);
  }

  /**
   * Must run at most once for each binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MMNewsContentActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields makes any later call fail the null check
    // above.
    this.target = null;

    // This list mirrors the constructor's assignments. A field added there must be cleared here
    // too, or it keeps its view after unbind.
    target.mTextViewCategoryName = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mViewComment = null;
    target.mViewPrevious = null;
    target.mViewNext = null;
    target.mViewShare = null;
    target.mViewBottomBar = null;
    target.mMarqueeView = null;
    target.mMarqueeViewGroup = null;
    target.mIvAiBot = null;
    target.mIvClose = null;
    target.mWebViewAIText = null;
    target.mGroupAIText = null;
    target.mTvAITitle = null;
    target.mViewAIMask = null;
    target.mFullScreenContainer = null;
  }
}
