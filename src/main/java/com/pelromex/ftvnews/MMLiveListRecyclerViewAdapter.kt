/*
 * Shows live items in a RecyclerView, fetched by loadNews from the MMAPI source picked by the list
 * type given at construction. loadNews resets isDone, receives the result on the main thread and
 * hands the list to setData, which swaps the backing list and redraws. An empty list yields
 * exactly one placeholder row, whose logo and title stay hidden until a load has succeeded. Each
 * row is bound as MDLiveNews, MDLiveRealTime or MDLiveHot. A row click opens a player activity,
 * and for news only after a channel-URL lookup.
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
import com.pelromex.api.dto.MDLiveHot
import com.pelromex.api.dto.MDLiveNews
import com.pelromex.api.dto.MDLiveRealTime
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Call
import retrofit2.Response

class MMLiveListRecyclerViewAdapter(val mContext: Context, private var mListType: Int) :
    RecyclerView.Adapter<MMLiveListRecyclerViewAdapter.NormalViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Rows in display order. The list may hold only MDLiveNews, MDLiveRealTime or MDLiveHot,
     * because any other type reaches the MDLiveHot cast in onBindViewHolder and throws
     * ClassCastException.
     */
    private var mJsonArray = ArrayList<Any>()
    /**
     * False while a load is pending or after a failed one, and true once a result has arrived;
     * only the empty placeholder row reads it.
     */
    private var isDone = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder =
        if (viewType == VIEW_TYPE_EMPTY) {
            NormalViewHolder(mLayoutInflater.inflate(R.layout.view_channel_preview_empty, parent, false))
        } else {
            NormalViewHolder(mLayoutInflater.inflate(R.layout.view_channel_preview, parent, false))
        }

    /**
     * The type depends only on whether the list is empty, not on position. An empty list means the
     * single placeholder row that getItemCount reports.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mJsonArray.size == 0) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_LIVE
        }
    }

    override fun onBindViewHolder(viewHolder: NormalViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_LIVE -> {
                if (mJsonArray[position] is MDLiveNews) {
                    val news = mJsonArray[position] as MDLiveNews
                    if (TextUtils.isEmpty(news.logoMobile))
                        news.logoMobile = "https://"
                    if (TextUtils.isEmpty(news.img))
                        news.img = "https://"
                    if (news.img.isNotEmpty()) {
                        Picasso.get().load(news.img).placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .fit()
                            .centerCrop()
                            .into(viewHolder.mImageViewVideoThumbnail)
                    }
                    viewHolder.mTextViewTitle!!.text = news.title

                    // The listener is set on every bind because recycled holders would otherwise
                    // keep the listener of the item they showed before.
                    viewHolder.itemView.setOnClickListener {
                        // A click asks MMAPI for the channel URL. Nothing opens unless the
                        // response Status is "Success", and cate values other than "1" or "2" are
                        // ignored.
                        MMAPI.getInstance(mContext)
                            .getChannelUrl(news.channelName, news.cate, object : MMAPI.MMCustomCallBack() {
                                override fun onSuccess(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>,
                                    responseJsonObject: JsonObject
                                ) {
                                    if (responseJsonObject["Status"].asString == "Success") {
                                        if (news.cate == "1") {
                                            MMPlayer4GApolloActivity.start(
                                                mContext,
                                                responseJsonObject["VideoURL"].asString,
                                                news.channelName,
                                                news.title
                                            )

                                            MMEventLogger.getInstance()
                                                .log直播名稱(news.title, Utils.scanForActivity(mContext))
                                        } else if (news.cate == "2") {

                                            val url = responseJsonObject["VideoURL"].asString
                                            // the YouTube video id follows "embed/" in the URL
                                            val liveId = url.substring(
                                                url.lastIndexOf("embed/") + "embed/".length,
                                                url.length
                                            )
                                            MMPlayerYoutubeActivity.start(mContext, liveId)
                                        }
                                    }
                                }

                                override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean = false

                                override fun onFinish() {}

                                override fun onResponse() {}

                                override fun onSuccessFailure(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>,
                                    responseJsonObject: JsonObject
                                ): Boolean = false
                            })
                    }

                } else if (mJsonArray[position] is MDLiveRealTime) {
                    val realTime = mJsonArray[position] as MDLiveRealTime
                    Picasso.get().load(realTime.img).placeholder(R.drawable.img_default)
                        .error(R.drawable.img_default)
                        .fit()
                        .centerCrop()
                        .into(viewHolder.mImageViewVideoThumbnail)
                    viewHolder.mTextViewTitle!!.text = realTime.title

                    viewHolder.itemView.setOnClickListener {
                        MMPlayerYoutubeActivity.start(mContext, realTime.videoId)
                    }
                } else {
                    val live = mJsonArray[position] as MDLiveHot
                    Picasso.get().load(live.img).placeholder(R.drawable.img_default)
                        .error(R.drawable.img_default)
                        .fit()
                        .centerCrop()
                        .into(viewHolder.mImageViewVideoThumbnail)
                    viewHolder.mTextViewTitle!!.text = live.title

                    viewHolder.itemView.setOnClickListener {
                        MMPlayerYoutubeActivity.start(mContext, live.videoId)
                    }
                }
            }
            VIEW_TYPE_EMPTY -> {
                // While a load is pending the placeholder is blank; once a load has finished with
                // no items, its logo and title show. Safe calls are used because the empty layout
                // may lack these views.
                if (isDone) {
                    viewHolder.mImageViewChannelLogo?.visibility = View.VISIBLE
                    viewHolder.mTextViewTitle?.visibility = View.VISIBLE
                } else {
                    viewHolder.mImageViewChannelLogo?.visibility = View.GONE
                    viewHolder.mTextViewTitle?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Never zero: an empty list still reports one row so the placeholder can be shown.
     */
    override fun getItemCount(): Int = if (mJsonArray.size == 0) {
        1
    } else {
        mJsonArray.size
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to jsonArray
     * appear on the next redraw.
     */
    fun setData(jsonArray: ArrayList<Any>) {
        mJsonArray = jsonArray
        notifyDataSetChanged()
    }

    fun loadNews(swipeRefreshLayout: SwipeRefreshLayout?) {
        isDone = false
        swipeRefreshLayout?.isRefreshing = true
        // Each branch yields the observable to subscribe to. An unknown list type falls back to
        // the full channel list, the same as LIST_TYPE_LIVE.
        when (mListType) {
            LIST_TYPE_LIVE -> {
                MMAPI.getInstance().getChannelList_()
            }
            LIST_TYPE_MAINPAGE_LIVE -> {
                // Keeps only the first two channels by trimming the emitted list in place; with
                // fewer than two, all are kept.
                MMAPI.getInstance().getChannelList_().map {
                    val channel = it.iTEM.take(2)
                    it.iTEM.clear()
                    it.iTEM.addAll(channel)
                    it
                }
            }
            LIST_TYPE_LIVE_2 -> {
                MMAPI.getInstance().getHomeLive()
            }
            LIST_TYPE_LIVE_3 -> {
                MMAPI.getInstance().getHotLive()
            }
            else -> {
                MMAPI.getInstance().getChannelList_()
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                swipeRefreshLayout?.isRefreshing = false
            }
            .subscribe({ (_, list) ->

                isDone = true
                // isDone is set before setData so the redraw it triggers already sees a finished
                // load. Only the second component of the emitted value, the list, is used.
                setData(list as ArrayList<Any>)
            }, {
                // On error the list and isDone stay unchanged, so an empty list keeps its blank
                // placeholder.
                Logger.e(it, "")
            })
    }


    /**
     * The view must not be null. ButterKnife.bind fills the three fields from itemView through the
     * matching _ViewBinding class.
     */
    inner class NormalViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        /**
         * The fields are nullable plain fields because the binding class writes them directly and
         * leaves null any view the inflated layout lacks.
         */
        @JvmField
        @BindView(R.id.imageView_channelLogo)
        var mImageViewChannelLogo: ImageView? = null
        @JvmField
        @BindView(R.id.imageView_videoThumbnail)
        var mImageViewVideoThumbnail: ImageView? = null
        @JvmField
        @BindView(R.id.textView_title)
        var mTextViewTitle: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        const val LIST_TYPE_LIVE = 1
        const val LIST_TYPE_MAINPAGE_LIVE = 2
        const val LIST_TYPE_LIVE_2 = 3
        const val LIST_TYPE_LIVE_3 = 4


        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_LIVE = 1
    }
}
