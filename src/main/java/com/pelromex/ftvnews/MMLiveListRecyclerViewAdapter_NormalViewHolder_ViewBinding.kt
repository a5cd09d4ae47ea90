/*
 * Fills the three view fields of MMLiveListRecyclerViewAdapter.NormalViewHolder by id from its
 * item view when ButterKnife.bind runs. The lookups are optional, so an absent id leaves its field
 * null. unbind clears those fields and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

// ButterKnife finds this class by the view holder's binary name plus "_ViewBinding"
class `MMLiveListRecyclerViewAdapter$NormalViewHolder_ViewBinding`(target: MMLiveListRecyclerViewAdapter.NormalViewHolder, view: View) : Unbinder {
    /**
     * Null once unbound; unbind checks it to refuse a second call.
     */
    private var target: MMLiveListRecyclerViewAdapter.NormalViewHolder? = null

    init{
        this.target = target

        target.mImageViewChannelLogo = Utils.findOptionalViewAsType(view, R.id.imageView_channelLogo, "field \'mImageViewChannelLogo\'", ImageView::class.java)
        target.mImageViewVideoThumbnail = Utils.findOptionalViewAsType(view, R.id.imageView_videoThumbnail, "field \'mImageViewVideoThumbnail\'", ImageView::class.java)
        target.mTextViewTitle = Utils.findOptionalViewAsType(view, R.id.textView_title, "field \'mTextViewTitle\'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mImageViewChannelLogo = null
        target.mImageViewVideoThumbnail = null
        target.mTextViewTitle = null
    }
}
