/*
 * Binds a NormalViewHolder to its row view. The constructor finds the title text, time text and
 * picture image by ID and stores them in the holder's fields, and unbind clears those fields
 * again.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MMArticleListRecycleViewAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MMArticleListRecycleViewAdapter.NormalViewHolder target;

  public MMArticleListRecycleViewAdapter$NormalViewHolder_ViewBinding(
      MMArticleListRecycleViewAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the inflated row, and the quoted string names
    // the field in that error.
    target.mTextViewNewsTitle = Utils.findRequiredViewAsType(source, R.id.textView_newsTitle, "field 'mTextViewNewsTitle'", TextView.class);
    target.mTextViewNewsTime = Utils.findRequiredViewAsType(source, R.id.textView_newsTime, "field 'mTextViewNewsTime'", TextView.class);
    target.mImageViewNewsPicture = Utils.findRequiredViewAsType(source, R.id.imageView_newsPicture, "field 'mImageViewNewsPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MMArticleListRecycleViewAdapter.NormalViewHolder target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNewsTitle = null;
    target.mTextViewNewsTime = null;
    target.mImageViewNewsPicture = null;
  }
}
