/*
 * Attaches MMFragment1RealTimeNewsList's refresh-layout and recycler-view fields to the matching
 * views in the given view, and clears them in unbind. Unlike the other bindings here, both lookups
 * are optional: if the view lacks an id, the field is set to null and nothing is thrown, so code
 * reading these fields may see null.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MMFragment1RealTimeNewsList_ViewBinding implements Unbinder {
  private MMFragment1RealTimeNewsList target;

  @UiThread
  public MMFragment1RealTimeNewsList_ViewBinding(MMFragment1RealTimeNewsList target,
      View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHotNewsRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mHotNewsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMFragment1RealTimeNewsList target = this.target;
    // A repeated unbind is rejected because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHotNewsRecyclerView = null;
  }
}
