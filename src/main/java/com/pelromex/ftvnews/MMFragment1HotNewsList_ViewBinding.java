/*
 * Attaches MMFragment1HotNewsList's SwipeRefreshLayout and RecyclerView fields to the views with
 * those ids in the given view, and nulls them again in unbind. Both lookups are required, so
 * construction throws if the view lacks either id.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment1HotNewsList_ViewBinding implements Unbinder {
  private MMFragment1HotNewsList target;

  @UiThread
  public MMFragment1HotNewsList_ViewBinding(MMFragment1HotNewsList target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHotNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mHotNewsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMFragment1HotNewsList target = this.target;
    // Only one unbind is allowed; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHotNewsRecyclerView = null;
  }
}
