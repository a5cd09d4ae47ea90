/*
 * Lists news for one project plan. newInstance stores the plan through generateArgs, initAdapter
 * builds the project-plan adapter from the data source's title and sN, and logEvent records
 * nothing.
 */
package com.pelromex.ftvnews

import com.pelromex.api.dto.MDProjPlan

class MMFragment3ProjPlanNewsList : MMFragmentBaseNewsList<MDProjPlan>() {

    override fun initAdapter(): MMNewsListRecyclerViewAdapter {
        // activity!! throws if the fragment is not attached to an activity.
        return MMNewsListRecyclerViewAdapter.getProjPlanInstance(activity!!, dataSource.title, dataSource.sN)
    }

    override fun logEvent() {
        return
    }

    companion object {

        fun newInstance(projPlan: MDProjPlan): MMFragment3ProjPlanNewsList {
            val fragment = MMFragment3ProjPlanNewsList()

            fragment.arguments = generateArgs(projPlan)
            return fragment
        }
    }
}
