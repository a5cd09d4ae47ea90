/*
 * Attaches MMFragment1SortedNewsList's RecyclerView and SwipeRefreshLayout fields to the views
 * with those ids, and nulls them in unbind. Both lookups are required, so every layout the
 * fragment inflates must contain both ids, or binding throws.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment1SortedNewsList_ViewBinding implements Unbinder {
  private MMFragment1SortedNewsList target;

  @UiThread
  public MMFragment1SortedNewsList_ViewBinding(MMFragment1SortedNewsList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMFragment1SortedNewsList target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
