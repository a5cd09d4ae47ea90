/*
 * Shows real-time live items from MMAPI.getHomeLive in a RecyclerView, one row per item with no
 * placeholder row, so an empty list shows nothing. loadNews delivers the fetched list on the main
 * thread to setData, which reports the new count through onItemCountChangeListener before
 * redrawing. Row clicks open nothing here but pass the item to onClick, which setClickListener
 * replaces.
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
import com.pelromex.api.dto.MDLiveRealTime
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

class MMLiveRealTimeListRecyclerViewAdapter(private val mContext: Context) : RecyclerView.Adapter<MMLiveRealTimeListRecyclerViewAdapter.NormalViewHolder>() {

    var mJsonArrayNews = ArrayList<MDLiveRealTime>()

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    var onItemCountChangeListener: ((Int) -> Unit)? = null
    /**
     * Defaults to doing nothing, so clicks are ignored until a listener is set.
     */
    var onClick: (MDLiveRealTime) -> Unit = {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder =
            NormalViewHolder(mLayoutInflater.inflate(R.layout.view_live_preview, parent, false))

    override fun onBindViewHolder(viewHolder: NormalViewHolder, position: Int) {
            val news = mJsonArrayNews[position]

            if (TextUtils.isEmpty(news.img))
                // A blank image URL is overwritten in the item itself, so the change persists in
                // mJsonArrayNews.
                news.img = "https://"

            Picasso.get().load(news.img).placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit()
                    .centerCrop()
                    .into(viewHolder.mImageViewVideoThumbnail)
            viewHolder.mTextViewTitle!!.text = news.title
            // Set on every bind because recycled holders would otherwise keep the previous item's
            // listener.
            viewHolder.itemView.setOnClickListener {
                onClick(news)
            }
    }

    override fun getItemCount(): Int = mJsonArrayNews.size

    fun setData(jsonArray: ArrayList<MDLiveRealTime>) {
        mJsonArrayNews = jsonArray
         // The listener sees the new size before notifyDataSetChanged, for example 0 for an empty
         // result.
         onItemCountChangeListener?.invoke(mJsonArrayNews.size)
        notifyDataSetChanged()
    }

    fun loadNews(swipeRefreshLayout: SwipeRefreshLayout?) {
        swipeRefreshLayout?.isRefreshing = true

        MMAPI.getInstance()
                .getHomeLive()
                .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                swipeRefreshLayout?.isRefreshing = false
            }
            .subscribe({ (_, list) ->

                setData(list)
            }, {
                // Errors are only logged: the list stays as it was, and doFinally still stops the
                // spinner.
                Logger.e(it, "")
            })
    }

    inner class NormalViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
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

    fun setClickListener(listener: (MDLiveRealTime) -> Unit) {
        onClick = listener
    }
}
