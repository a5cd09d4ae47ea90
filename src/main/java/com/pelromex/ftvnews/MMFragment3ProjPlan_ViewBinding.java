/*
 * Fills MMFragment3ProjPlan's refresh layout and list fields with the views found by id under the
 * given root, and clears them again on unbind. Each lookup fails at once if the id is missing or
 * the view has another type. A second unbind throws, because the first one drops the target.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment3ProjPlan_ViewBinding implements Unbinder {
  private MMFragment3ProjPlan target;

  public MMFragment3ProjPlan_ViewBinding(MMFragment3ProjPlan target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MMFragment3ProjPlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
