/*
 * Binds the view fields of a NormalViewHolder to the row view it is given and can clear them
 * again. The init block looks up each view by its id in source and assigns it to the matching
 * field of target. The first three fields use ButterKnife's typed optional lookup, which leaves a
 * field null when its view is absent, and the play view uses a plain findViewById. unbind sets
 * every field and the stored target to null, so a second call throws IllegalStateException.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

class `MMProjPlanListRecyclerViewAdapter$NormalViewHolder_ViewBinding`(
    target: MMProjPlanListRecyclerViewAdapter.NormalViewHolder,
    source: View
) :
    Unbinder {
    /**
     * This reference is kept only so that unbind can detect a repeated call; it is null after the
     * first unbind.
     */
    private var target: MMProjPlanListRecyclerViewAdapter.NormalViewHolder? = null

    init {
        this.target = target
        target.mTextViewNewsTitle = Utils.findOptionalViewAsType(
            source,
            R.id.textView_newsTitle,
            "field 'mTextViewNewsTitle'",
            TextView::class.java
        )
        target.mTextViewNewsTime = Utils.findOptionalViewAsType(
            source,
            R.id.textView_newsTime,
            "field 'mTextViewNewsTime'",
            TextView::class.java
        )
        target.mImageViewNewsPicture = Utils.findOptionalViewAsType(
            source,
            R.id.imageView_newsPicture,
            "field 'mImageViewNewsPicture'",
            ImageView::class.java
        )
        target.mViewPlay = source.findViewById(R.id.view_play)
    }

    override fun unbind() {
        val target = target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mTextViewNewsTitle = null
        target.mTextViewNewsTime = null
        target.mImageViewNewsPicture = null
        target.mViewPlay = null
    }
}
