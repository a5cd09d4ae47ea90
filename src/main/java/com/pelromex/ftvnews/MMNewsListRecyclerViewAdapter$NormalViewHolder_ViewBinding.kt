/*
 * Wires the five views of a news row holder from its inflated layout and clears them again. The
 * constructor finds the title, time and picture views through the ButterKnife helper and the play
 * and share views with plain findViewById. unbind() drops the holder reference before nulling all
 * five fields, so a second call throws IllegalStateException.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils

class `MMNewsListRecyclerViewAdapter$NormalViewHolder_ViewBinding`(
    target: MMNewsListRecyclerViewAdapter.NormalViewHolder,
    source: View
) : Unbinder {
    private var target: MMNewsListRecyclerViewAdapter.NormalViewHolder? = target

    init {
        target.mTextViewNewsTitle =
            Utils.findOptionalViewAsType(source, R.id.textView_newsTitle, "field 'mTextViewNewsTitle'", TextView::class.java)
        target.mTextViewNewsTime =
            Utils.findOptionalViewAsType(source, R.id.textView_newsTime, "field 'mTextViewNewsTime'", TextView::class.java)
        target.mImageViewNewsPicture =
            Utils.findOptionalViewAsType(source, R.id.imageView_newsPicture, "field 'mImageViewNewsPicture'", ImageView::class.java)
        // findViewById returns null when the layout has no such id, which these nullable fields
        // allow.
        target.mViewPlay = source.findViewById(R.id.view_play)
        target.mIvShare = source.findViewById(R.id.iv_share)
    }

    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.mTextViewNewsTitle = null
        target.mTextViewNewsTime = null
        target.mImageViewNewsPicture = null
        target.mViewPlay = null
        target.mIvShare = null
    }
}
