/*
 * ButterKnife binding for MMFragmentAuthorContent: the constructor finds the required RecyclerView
 * by id in the given root and writes it into the fragment's field. unbind nulls that field, and a
 * second unbind throws IllegalStateException.
 */
package com.pelromex.ftvnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragmentAuthorContent_ViewBinding implements Unbinder {
  private MMFragmentAuthorContent target;

  public MMFragmentAuthorContent_ViewBinding(MMFragmentAuthorContent target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MMFragmentAuthorContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
