/*
 * ButterKnife binding for MMFragmentAuthorsList: the constructor finds the RecyclerView and
 * SwipeRefreshLayout by id in the given root and writes them into the fragment's fields. It fails
 * if either is missing or has another type. unbind nulls both fields.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentAuthorsList_ViewBinding implements Unbinder {
  private MMFragmentAuthorsList target;

  public MMFragmentAuthorsList_ViewBinding(MMFragmentAuthorsList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MMFragmentAuthorsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
