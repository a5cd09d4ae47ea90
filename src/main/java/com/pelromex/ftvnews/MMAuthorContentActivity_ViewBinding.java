/*
 * Fills the author-content activity's view fields by finding each id in a view tree, and clears
 * them again in unbind(). The one-argument constructor searches the window's decor view. Every
 * field is looked up as required, so a missing id fails the binding. unbind() drops the target
 * first, so a second call throws.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMAuthorContentActivity_ViewBinding implements Unbinder {
  private MMAuthorContentActivity target;

  public MMAuthorContentActivity_ViewBinding(MMAuthorContentActivity target) {
    // Uses the whole decor view as the root, so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MMAuthorContentActivity_ViewBinding(MMAuthorContentActivity target, View source) {
    this.target = target;

    // The AsType lookups also cast the found view to the field's declared class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mTextViewCategoryName = Utils.findRequiredViewAsType(source, R.id.textView_categoryName, "field 'mTextViewCategoryName'", TextView.class);
    target.mViewPrevious = Utils.findRequiredView(source, R.id.view_previous, "field 'mViewPrevious'");
    target.mViewNext = Utils.findRequiredView(source, R.id.view_next, "field 'mViewNext'");
    target.mViewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
    target.mViewShare = Utils.findRequiredView(source, R.id.view_share, "field 'mViewShare'");
    target.mViewBottomBar = Utils.findRequiredView(source, R.id.view_bottomBar, "field 'mViewBottomBar'");
    target.mMarqueeViewGroup = Utils.findRequiredView(source, R.id.viewGroup_marqueeView, "field 'mMarqueeViewGroup'");
  }

  @Override
  public void unbind() {
    MMAuthorContentActivity target = this.target;
    // Nulling target before the fields means a repeated unbind() is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTextViewCategoryName = null;
    target.mViewPrevious = null;
    target.mViewNext = null;
    target.mViewComment = null;
    target.mViewShare = null;
    target.mViewBottomBar = null;
    target.mMarqueeViewGroup = null;
  }
}
