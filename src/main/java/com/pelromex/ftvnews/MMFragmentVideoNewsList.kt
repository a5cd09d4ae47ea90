/*
 * Lists video news for one category. newInstance stores the category through generateArgs, and
 * initAdapter builds the video adapter from its title and iD. logEvent passes the title to
 * MMEventLogger.
 */
package com.pelromex.ftvnews

import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.even.MMEventLogger
import kotlin.jvm.JvmStatic

class MMFragmentVideoNewsList : MMFragmentBaseNewsList<MDNewsCategory>() {

    override fun initAdapter(): MMNewsListRecyclerViewAdapter {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return MMNewsListRecyclerViewAdapter.getVideoInstance(requireActivity(), dataSource.title, dataSource.iD)
    }

    override fun logEvent() {
        // Throws if getInstance() returns null.
        MMEventLogger.getInstance()!!.log影音選單(dataSource.title, activity)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: MDNewsCategory): MMFragmentVideoNewsList {
            val fragment = MMFragmentVideoNewsList()

            fragment.arguments = generateArgs(data)
            return fragment
        }
    }
}
