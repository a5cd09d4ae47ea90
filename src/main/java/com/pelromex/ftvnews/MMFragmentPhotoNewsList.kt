/*
 * Lists photo news for one category. newInstance stores the category through generateArgs, and
 * initAdapter builds the photo adapter from the category's title and iD. logEvent passes the
 * category title to MMEventLogger.
 */
package com.pelromex.ftvnews

import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.even.MMEventLogger
import kotlin.jvm.JvmStatic

class MMFragmentPhotoNewsList : MMFragmentBaseNewsList<MDNewsCategory>() {

    override fun initAdapter(): MMNewsListRecyclerViewAdapter {
        // activity!! throws if the fragment is not attached.
        return MMNewsListRecyclerViewAdapter.getPhotoInstance(activity!!, dataSource.title, dataSource.iD)
    }

    override fun logEvent() {
        // Throws if getInstance() returns null.
        MMEventLogger.getInstance()!!.log圖輯選單(dataSource.title, activity)
    }

    companion object {

        @JvmStatic
        fun newInstance(data: MDNewsCategory): MMFragmentPhotoNewsList {
            val fragment = MMFragmentPhotoNewsList()

            fragment.arguments = generateArgs(data)
            return fragment
        }
    }
}
