/*
 * Binds the three views of an author row holder, name, job title and rounded picture, from its
 * item view, and nulls them in unbind(). A repeated unbind() throws because the target is cleared
 * first.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class MMAuthorsListRecyclerViewAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MMAuthorsListRecyclerViewAdapter.NormalViewHolder target;

  public MMAuthorsListRecyclerViewAdapter$NormalViewHolder_ViewBinding(MMAuthorsListRecyclerViewAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewAuthorName = Utils.findRequiredViewAsType(source, R.id.textView_authorName, "field 'mTextViewAuthorName'", TextView.class);
    target.mTextViewAuthorJob = Utils.findRequiredViewAsType(source, R.id.textView_authorJob, "field 'mTextViewAuthorJob'", TextView.class);
    target.mRoundedImageViewAuthorPicture = Utils.findRequiredViewAsType(source, R.id.roundedImageView_authorPicture, "field 'mRoundedImageViewAuthorPicture'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MMAuthorsListRecyclerViewAdapter.NormalViewHolder target = this.target;
    // The target is set to null right after this check, so only the first unbind() gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewAuthorName = null;
    target.mTextViewAuthorJob = null;
    target.mRoundedImageViewAuthorPicture = null;
  }
}
