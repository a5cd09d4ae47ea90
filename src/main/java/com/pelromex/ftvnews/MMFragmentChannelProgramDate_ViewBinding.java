/*
 * Copies the tab strip, pager and pull-to-refresh layout of MMFragmentChannelProgramDate from its
 * inflated view into the fragment's fields, and clears them again. The constructor fills all three
 * fields at once. Unbind must follow it and may run only once, since it drops the held fragment
 * and a second call throws.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MMFragmentChannelProgramDate_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MMFragmentChannelProgramDate target;

  public MMFragmentChannelProgramDate_ViewBinding(MMFragmentChannelProgramDate target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing one of these ids fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MMFragmentChannelProgramDate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
  }
}
