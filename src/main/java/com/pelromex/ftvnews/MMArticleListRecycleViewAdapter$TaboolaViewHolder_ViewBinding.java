/*
 * Binds a TaboolaViewHolder to its row view by finding the LinearLayout that hosts the ad unit and
 * storing it in mLlTaboola. unbind clears that field and can succeed only once.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMArticleListRecycleViewAdapter$TaboolaViewHolder_ViewBinding implements Unbinder {
  private MMArticleListRecycleViewAdapter.TaboolaViewHolder target;

  public MMArticleListRecycleViewAdapter$TaboolaViewHolder_ViewBinding(
      MMArticleListRecycleViewAdapter.TaboolaViewHolder target, View source) {
    this.target = target;

    target.mLlTaboola = Utils.findRequiredViewAsType(source, R.id.ll_taboola, "field 'mLlTaboola'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MMArticleListRecycleViewAdapter.TaboolaViewHolder target = this.target;
    // Throws on a repeated call, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTaboola = null;
  }
}
