/*
 * ButterKnife binding for MMFragmentBaseNewsList using optional lookups: a root lacking either id
 * leaves that field null instead of failing. Code reading mSwipeRefreshLayout or
 * mRecyclerViewArtical must therefore allow for null. unbind nulls both fields and throws if
 * called twice.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentBaseNewsList_ViewBinding implements Unbinder {
  private MMFragmentBaseNewsList target;

  public MMFragmentBaseNewsList_ViewBinding(MMFragmentBaseNewsList target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerViewArtical = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewArtical'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MMFragmentBaseNewsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewArtical = null;
  }
}
