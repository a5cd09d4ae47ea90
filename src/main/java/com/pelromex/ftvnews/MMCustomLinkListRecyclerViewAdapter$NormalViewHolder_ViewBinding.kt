/*
 * Binds the view holder's mImageViewVideoThumbnail to the optional R.id.imageView view when
 * constructed, and clears that field on unbind; the target must not be null.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.Utils

class `MMCustomLinkListRecyclerViewAdapter$NormalViewHolder_ViewBinding`(target: MMCustomLinkListRecyclerViewAdapter.NormalViewHolder?, source: View?) : Unbinder {
    private var target: MMCustomLinkListRecyclerViewAdapter.NormalViewHolder? = null

    init {
        this.target = target

        target!!.mImageViewVideoThumbnail = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'mImageViewVideoThumbnail'", ImageView::class.java)
    }

    override fun unbind() {
        // Each binding can be cleared once; a second unbind throws IllegalStateException.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.mImageViewVideoThumbnail = null
    }
}
