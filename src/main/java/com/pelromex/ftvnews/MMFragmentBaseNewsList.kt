/*
 * Base list fragment that reads a Serializable argument into dataSource and inflates its list
 * layout once, reusing that view when the fragment's view is created again. The list itself is
 * filled by an adapter that a subclass supplies. Callers build the arguments with generateArgs,
 * and onCreate reads them back. onViewCreated then sets up a single-column staggered grid and
 * wraps the adapter so it can carry headers and footers. It loads news at once and reloads it on
 * every swipe-to-refresh.
 */
package com.pelromex.ftvnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter
import com.pelromex.base.BasePageFragment

import java.io.Serializable

abstract class MMFragmentBaseNewsList<T : Serializable> : BasePageFragment() {
    internal lateinit var dataSource: T
    /**
     * Cached root view, kept across view recreations so later onCreateView calls skip inflation
     * and ButterKnife binding.
     */
    var mViewContent: View? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerViewArtical: RecyclerView? = null
    /**
     * Not assigned in this class; if a subclass sets it, onViewCreated removes it from the list
     * each time the view is created.
     */
    var mmSpacesItemDecoration: MMSpacesItemDecoration? = null
    @JvmField
    @BindView(R.id.swipeRefreshLayout)
    var mSwipeRefreshLayout: SwipeRefreshLayout? = null

    private var mHeaderAndFooterRecyclerViewAdapter: HeaderAndFooterRecyclerViewAdapter? = null

    var mmAdapter: MMNewsListRecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments; the cast to T is unchecked, so a
        // wrong type surfaces only where dataSource is used.
        dataSource = arguments!!.getSerializable(ARGS_DATA) as T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_3_list, container, false)
            ButterKnife.bind(this, mViewContent!!)
        }

        // The cached view may still be attached to a previous parent.
        (mViewContent?.parent as? ViewGroup)?.removeView(mViewContent)

        return mViewContent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mmSpacesItemDecoration != null) {
            mRecyclerViewArtical!!.removeItemDecoration(mmSpacesItemDecoration!!)
        }

        // A fresh adapter is built on every view creation and replaces the previous one in the
        // header and footer wrapper.
        mmAdapter = initAdapter()

        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerViewArtical!!.layoutManager = layoutManager

        mHeaderAndFooterRecyclerViewAdapter =
                HeaderAndFooterRecyclerViewAdapter(mmAdapter)
        mRecyclerViewArtical!!.adapter = mHeaderAndFooterRecyclerViewAdapter

        mmAdapter?.loadNews(mSwipeRefreshLayout)

        mSwipeRefreshLayout?.setOnRefreshListener { mmAdapter?.loadNews(mSwipeRefreshLayout) }
    }

    /**
     * The base version always throws, so a subclass must override this or onViewCreated fails.
     */
    open fun initAdapter(): MMNewsListRecyclerViewAdapter {

        throw Exception("must overwrite here:請實現我")
    }

    companion object {
        const val ARGS_DATA = "ARGS_DATA"

        fun generateArgs(data: Serializable): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ARGS_DATA, data)
            return bundle
        }
    }
}
