package com.pelromex.base

import androidx.fragment.app.Fragment

/**
 * A page of a tabbed pager. [logEvent] records the page view each time the page is shown: when it
 * resumes while it is the visible page, and when the pager makes it visible while resumed.
 */
abstract class BasePageFragment : Fragment() {

    abstract fun logEvent()

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        if (userVisibleHint) logEvent()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) logEvent()
    }
}
