/*
 * Finds the ad container of a Taboola row holder at construction and nulls it on unbind; the
 * holder reference is cleared first, so unbinding twice throws IllegalStateException.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.LinearLayout
import butterknife.Unbinder
import butterknife.internal.Utils

class `MMNewsListRecyclerViewAdapter$TaboolaViewHolder_ViewBinding`(
    target: MMNewsListRecyclerViewAdapter.TaboolaViewHolder,
    source: View
) : Unbinder {
    private var target: MMNewsListRecyclerViewAdapter.TaboolaViewHolder? = target

    init {
        target.mLlTaboola = Utils.findOptionalViewAsType(source, R.id.ll_taboola, "field 'mLlTaboola'", LinearLayout::class.java)
    }

    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mLlTaboola = null
    }
}
