/*
 * Attaches MMFragment2LiveVideo's SwipeRefreshLayout and RecyclerView fields to the matching views
 * in the given view, and clears them in unbind. Both lookups are required and throw if either id
 * is missing.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment2LiveVideo_ViewBinding implements Unbinder {
  private MMFragment2LiveVideo target;

  @UiThread
  public MMFragment2LiveVideo_ViewBinding(MMFragment2LiveVideo target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMFragment2LiveVideo target = this.target;
    // Only one unbind is allowed; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
