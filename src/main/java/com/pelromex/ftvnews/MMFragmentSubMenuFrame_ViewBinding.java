/*
 * Fills the sub menu frame's four view fields by looking up their ids in the given root view, and
 * clears them again on unbind. The constructor fails with an exception if any of the four views is
 * missing or has the wrong type.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelromex.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class MMFragmentSubMenuFrame_ViewBinding implements Unbinder {
  private MMFragmentSubMenuFrame target;

  @UiThread
  public MMFragmentSubMenuFrame_ViewBinding(MMFragmentSubMenuFrame target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'mIvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    MMFragmentSubMenuFrame target = this.target;
    // Only one unbind is allowed; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mIvSearch = null;
  }
}
