/*
 * Shows a paged list of project plans in a RecyclerView and fetches further pages as the user
 * scrolls. loadData requests page "1", replaces the list and resets the paging state from the
 * response's pageTotal and pageSize. onBindViewHolder calls loadMore whenever a bound row is among
 * the last mIntMore items. loadMore works out how many pages are held, requests the next one and
 * appends its items, while mBooleanIsLoadingMore and mBooleanIsNoMore block overlapping or
 * needless requests. Both requests deliver their results on the main thread, and tapping a row
 * opens MMProjPlaneNewsListActivity for that plan.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.pelromex.api.MMAPI
import com.pelromex.api.dto.MDProjPlan
import com.pelromex.api.dto.MDResponseArray
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MMProjPlanListRecyclerViewAdapter(context: Context) : RecyclerView.Adapter<MMProjPlanListRecyclerViewAdapter.NormalViewHolder>() {
    /**
     * setData replaces this reference, so loadMore and cleanList later change whatever list the
     * caller passed in.
     */
    private var mArrayList = ArrayList<MDProjPlan>()
    /**
     * Used to count the pages already held; each response that reports a page size overwrites the
     * default of 10.
     */
    private var mIntPageSize:Int=10;
    /**
     * Total page count from the server; while it is 0, loadMore treats the list as complete.
     */
    private var mIntPageTotal:Int=0;
    /**
     * True while a next-page request is running; that request's doFinally clears it, and so does a
     * successful refresh.
     */
    private  var mBooleanIsLoadingMore=false;
    /**
     * Set when the held pages reach pageTotal or a response lacks paging fields; only a refresh
     * that reports more than one page clears it.
     */
    private  var mBooleanIsNoMore=false;
    /**
     * Kept so that a refresh can cancel a next-page request that is still running.
     */
    private var mDisposableMore: Disposable? = null
    // Remaining item count that triggers loading the next page
    private val mIntMore:Int=5;
    private val mContext: Context
    private val mLayoutInflater: LayoutInflater
    /**
     * Holds the views of one row; ButterKnife.bind in the constructor fills the fields, so they
     * are null before that call.
     */
    inner class NormalViewHolder : RecyclerView.ViewHolder {
        @JvmField
        @BindView(R.id.textView_newsTitle)
        var mTextViewNewsTitle: TextView? = null

        @JvmField
        @BindView(R.id.textView_newsTime)
        var mTextViewNewsTime: TextView? = null

        @JvmField
        @BindView(R.id.imageView_newsPicture)
        var mImageViewNewsPicture: ImageView? = null

        @JvmField
        @BindView(R.id.view_play)
        var mViewPlay: View? = null

        constructor(itemView: View) : super(itemView) {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        return NormalViewHolder(mLayoutInflater.inflate(R.layout.view_proj_plan, parent, false))
    }

    override fun onBindViewHolder(viewHolder: NormalViewHolder, oriPosition: Int) {
        val projPlan: MDProjPlan = mArrayList[oriPosition];
        viewHolder.mTextViewNewsTitle!!.text = projPlan.title
        // A null or empty image URL shows the default drawable without calling Picasso; otherwise
        // Picasso uses that drawable as placeholder and on error.
        if(!TextUtils.isEmpty(projPlan.image)){
            Picasso.get().load(projPlan.image)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .fit()
                .centerCrop()
                .into(viewHolder.mImageViewNewsPicture);

        }else {
            viewHolder.mImageViewNewsPicture!!.setImageResource(R.drawable.img_default)
        }

        // Each bind replaces the listener, so a recycled view opens the plan it now shows.
        viewHolder.itemView.setOnClickListener(View.OnClickListener { view ->
            MMProjPlaneNewsListActivity.start(mContext, projPlan)
        })

        // Example: with 20 items and mIntMore 5, the condition is oriPosition + 1 > 15, so
        // positions 15 to 19 call loadMore on every bind; its flags stop the repeated requests.
        if(oriPosition+1>itemCount-mIntMore){
            loadMore();
        }
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    fun setData(jsonArray: ArrayList<MDProjPlan>) {
        mArrayList = jsonArray
        notifyDataSetChanged()
    }

    /**
     * If a SwipeRefreshLayout is given, its spinner runs for the whole request, and doFinally
     * stops it after success or error.
     */
    fun loadData(swipeRefreshLayout: SwipeRefreshLayout?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing=true
        }
        val mDMResponseArrayOnSuccessAction = Consumer { newsMDResponseArray: MDResponseArray<MDProjPlan> ->
            if ( newsMDResponseArray.isSuccess) {
                setData(newsMDResponseArray.iTEM)
                // Without both paging fields the next page cannot be computed, so further loading
                // is turned off.
                if(newsMDResponseArray.pageTotal!=null&&newsMDResponseArray.pageSize!=null){
                    mIntPageTotal = newsMDResponseArray.pageTotal
                    mIntPageSize = newsMDResponseArray.pageSize
                    // With one page or fewer there is nothing to load after page 1.
                    if(mIntPageTotal<=1){
                        mBooleanIsNoMore=true;
                    }else{
                        mBooleanIsNoMore=false;
                    }
                }else{
                    mBooleanIsNoMore=true;
                }
                // A next page still under way belongs to the old list: it is dropped. This
                // re-enables loadMore after a refresh.
                mDisposableMore?.dispose()
                mBooleanIsLoadingMore=false;

            }else{
                // A failed response or an error empties the list, so no stale rows stay on screen.
                cleanList();
            }
        }
        val mDMResponseArrayOnErrorAction = Consumer { throwable: Throwable? ->
            Logger.e(throwable, "")
            cleanList();
        }
        // Page numbers are sent as strings, and a refresh always starts again from page "1".
        MMAPI.getInstance().getProjPlanList("1")
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doFinally({
                if(swipeRefreshLayout!=null){
                    swipeRefreshLayout.isRefreshing=false
                }
            })
            ?.subscribe(mDMResponseArrayOnSuccessAction, mDMResponseArrayOnErrorAction)
    }
    /**
     * Removes items from the front one at a time, emptying the same list object that setData
     * stored, and then redraws every row.
     */
    fun cleanList(){

        var size:Int=mArrayList.size;
        for (i in 0..size-1){
           mArrayList.removeAt(0);
        }
        notifyDataSetChanged()
    }
    private fun loadMore(){

        Logger.d(mBooleanIsLoadingMore)
        Logger.d(mBooleanIsNoMore)
        Logger.d(mBooleanIsLoadingMore||mBooleanIsNoMore)
        // Returns at once while a request is running or after the last page has been reached.
        if(mBooleanIsLoadingMore||mBooleanIsNoMore){
            return;
        }
        mBooleanIsLoadingMore=true;
        // Example: 23 items with page size 10 gives ceil(2.3) = 3 pages held, so page 4 is
        // requested next; a partly filled last page counts as held.
        var pagesHeld: Int = Math.ceil(itemCount / mIntPageSize.toDouble()).toInt()
        // Example: with pageTotal 3 and 23 items, pagesHeld is 3, so loading stops here.
        if(mIntPageTotal<=pagesHeld){
            mBooleanIsNoMore=true;
            return;
        }

        val mDMResponseArrayOnSuccessAction = Consumer { mdNewsMDResponseArray: MDResponseArray<MDProjPlan> ->
            if (mdNewsMDResponseArray.isSuccess ) {
                var list= mdNewsMDResponseArray.iTEM
                // An unsuccessful response adds nothing and leaves the flags as they are, so a
                // later qualifying bind tries again.
                mArrayList.addAll(list)
                notifyDataSetChanged()
                if(mdNewsMDResponseArray.pageTotal!=null&&mdNewsMDResponseArray.pageSize!=null){
                    mIntPageTotal = mdNewsMDResponseArray.pageTotal
                    mIntPageSize = mdNewsMDResponseArray.pageSize
                }else{
                    mBooleanIsNoMore=true;
                }
            }

        }
        val mDMResponseArrayOnErrorAction = Consumer { throwable: Throwable? ->
            Logger.e(throwable, "")
        }
        // Requests page pagesHeld + 1; doFinally clears the loading flag when the request ends or
        // when a refresh disposes it.
        mDisposableMore = MMAPI.getInstance().getProjPlanList((pagesHeld+1).toString())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doFinally ({ mBooleanIsLoadingMore=false} )
            ?.subscribe(mDMResponseArrayOnSuccessAction, mDMResponseArrayOnErrorAction)
    }
    interface OnCountChangeListener {
        fun onCount(count: Int)
    }

    /**
     * The context is used to inflate rows and to start the detail screen when a row is clicked.
     */
    init {
        mLayoutInflater = LayoutInflater.from(context)
        mContext = context
    }
}
