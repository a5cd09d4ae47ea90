/*
 * Assigns the search fragment's five bound fields from views found by id under the given root: the
 * results list and its refresh layout, the keyword list and its refresh layout, and the search
 * box. Each lookup fails at once when the id is absent or the view has another type. unbind sets
 * the fields back to null and forgets the target, so a second call throws IllegalStateException.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment99SearchNewsList_ViewBinding implements Unbinder {
  private MMFragment99SearchNewsList target;

  public MMFragment99SearchNewsList_ViewBinding(MMFragment99SearchNewsList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerViewKeywords = Utils.findRequiredViewAsType(source, R.id.recyclerView_keywords, "field 'mRecyclerViewKeywords'", RecyclerView.class);
    target.mSwipeRefreshLayoutKeywords = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_keywords, "field 'mSwipeRefreshLayoutKeywords'", SwipeRefreshLayout.class);
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'mEditTextSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MMFragment99SearchNewsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewKeywords = null;
    target.mSwipeRefreshLayoutKeywords = null;
    target.mEditTextSearch = null;
  }
}
