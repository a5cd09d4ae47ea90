/*
 * Shows custom links as image thumbnails that open their link when tapped. load() requests the
 * list from MMAPI and moves the result to the main thread. On a successful response it passes the
 * array to setData, which swaps in the list, reports the new size to onItemCountChangeListener and
 * redraws the list. If a SwipeRefreshLayout is passed, its spinner stays on during the request and
 * is turned off in doFinally on success or error.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.pelromex.api.MMAPI
import com.pelromex.api.dto.MDCustomLink
import com.pelromex.api.dto.MDResponseArray
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

class MMCustomLinkListRecyclerViewAdapter(context: Context) :
    RecyclerView.Adapter<MMCustomLinkListRecyclerViewAdapter.NormalViewHolder>() {
    private var mJsonArrayLinks = ArrayList<MDCustomLink>()
    private val mContext: Context = context
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Invoked with the current size on every getItemCount call, including RecyclerView's own
     * calls, so it may fire many times with the same count.
     */
    var onItemCountChangeListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        return NormalViewHolder(mLayoutInflater.inflate(R.layout.view_custom_link,
            parent, false))
    }

    override fun onBindViewHolder(viewHolder: NormalViewHolder, position: Int) {
        val item = mJsonArrayLinks[position]
        // Picasso rejects an empty path, so fall back to a bare scheme
        if (TextUtils.isEmpty(item.image)) {
            // The fallback is written back into the list item, so later binds of this position
            // reuse it.
            item.image = "https://"
        }
        Picasso.get().load(item.image).into(viewHolder.mImageViewVideoThumbnail)

        // Set again on every bind, so a recycled holder opens the link of the item it was last
        // bound to.
        viewHolder.itemView.setOnClickListener {
            ChromeIntentUtils.launch(item.link, mContext)
        }
    }

    override fun getItemCount(): Int {
        onItemCountChangeListener?.invoke(mJsonArrayLinks.size)
        return mJsonArrayLinks.size
    }

    fun setData(jsonArray: ArrayList<MDCustomLink>) {
        // The caller's list is kept as is, so later changes the caller makes to it reach the
        // adapter.
        mJsonArrayLinks = jsonArray
        // Called only so the listener learns the new size before the redraw.
        getItemCount()
        notifyDataSetChanged()
    }

    fun load(swipeRefreshLayout: SwipeRefreshLayout?) {
        swipeRefreshLayout?.isRefreshing = true
        MMAPI.getInstance()
            .customLink
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { swipeRefreshLayout?.isRefreshing = false }
            .subscribe({ response: MDResponseArray<MDCustomLink> ->
                if (response.isSuccess) {
                    // An unsuccessful response leaves the current list shown; errors are only
                    // logged.
                    setData(response.iTEM)
                }
            }) { e -> Logger.e(e, "") }
    }

    inner class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.imageView)
        @JvmField
        var mImageViewVideoThumbnail: ImageView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }
}
