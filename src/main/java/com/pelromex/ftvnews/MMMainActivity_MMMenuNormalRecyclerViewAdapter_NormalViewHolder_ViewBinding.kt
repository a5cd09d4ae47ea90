/*
 * Binds the menu view holder's icon, name and container views, looking each up by id in the item
 * view. Any view that is not found is left as null rather than causing an error. unbind clears the
 * holder's fields and drops the target. It may run only once: a second call finds the target
 * already null and throws IllegalStateException.
 */
package com.pelromex.ftvnews

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

// ButterKnife resolves this binding class by the nested view holder's binary name.
class `MMMainActivity$MMMenuNormalRecyclerViewAdapter$NormalViewHolder_ViewBinding`(private var target: MMMainActivity.MMMenuNormalRecyclerViewAdapter.NormalViewHolder?, view: View) : Unbinder {

    init {
        target!!.mImageViewMenuIcon = Utils.findOptionalViewAsType(view, R.id.imageView_menuIcon, "field 'mImageViewMenuIcon'", ImageView::class.java)
        target!!.mTextViewNenuName = Utils.findOptionalViewAsType(view, R.id.textView_menuName, "field 'mTextViewNenuName'", TextView::class.java)
        target!!.mLinearLayout = Utils.findOptionalViewAsType(view, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.mImageViewMenuIcon = null
        target.mTextViewNenuName = null
        target.mLinearLayout = null
    }
}
