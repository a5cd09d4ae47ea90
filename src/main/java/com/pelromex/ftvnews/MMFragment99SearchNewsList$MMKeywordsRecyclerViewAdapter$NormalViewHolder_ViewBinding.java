/*
 * Sets the keyword holder's text field to the view found under R.id.textView_keyWord in the row
 * view, and fails if that view is missing or is not a TextView. unbind clears both the field and
 * the stored holder, so calling it twice throws IllegalStateException.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMFragment99SearchNewsList$MMKeywordsRecyclerViewAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MMFragment99SearchNewsList.MMKeywordsRecyclerViewAdapter.NormalViewHolder target;

  public MMFragment99SearchNewsList$MMKeywordsRecyclerViewAdapter$NormalViewHolder_ViewBinding(MMFragment99SearchNewsList.MMKeywordsRecyclerViewAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewKeyword = Utils.findRequiredViewAsType(source, R.id.textView_keyWord, "field 'mTextViewKeyword'", TextView.class);
  }

  @Override
  public void unbind() {
    MMFragment99SearchNewsList.MMKeywordsRecyclerViewAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewKeyword = null;
  }
}
