/*
 * Feeds a RecyclerView with news rows for one list mode fixed at construction; the mode picks the
 * request, row layout, click action and ad placement. loadNews fetches page 1 and hands it to
 * setData, which inserts Taboola placeholder rows and replaces the list. Binding a row near the
 * end calls loadMore, which appends the next page and drops rows whose iD already appeared. These
 * three share the paging fields, and each first-page load resets them. setCustomData builds a
 * local list, marks one position as footer and shows it through loadNews.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.dto.MDNews
import com.pelromex.api.dto.MDPhoto
import com.pelromex.api.dto.MDResponseArray
import com.pelromex.custom.MMNewsContentFooterView
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.imageviewer.NewsPhotoOverlayView
import com.pelromex.ftvnews.imageviewer.StylingOptions
import com.pelromex.ftvnews.utils.Utils
import com.pelromex.taboola.PlacementInfo
import com.pelromex.taboola.Properties
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random

class MMNewsListRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows from the end that trigger loadMore during binding: with 20 rows, binding any position
     * from 15 to 19 asks for the next page, provided more than one page exists.
     */
    private val mIntMore: Int = 5
    /**
     * Taken from each response; loadMore divides the news row count by it to find the last loaded
     * page.
     */
    private var mIntPageSize: Int = 10
    private var mContext: Context
    private var mLayoutInflater: LayoutInflater
    /**
     * Rows on screen, news and ad placeholders mixed; setData and loadMore both replace the
     * instance, so keep no reference to an old one.
     */
    private var mJsonArrayNews: ArrayList<MDNews> = arrayListOf()
    private var mStringTitle: String
    /**
     * Zero until a response with paging data arrives; binding only calls loadMore while it is
     * above 1.
     */
    private var mIntPageTotal = 0
    /**
     * Set while a next-page request is in flight, so binding several rows near the end sends one
     * request.
     */
    private var mBooleanIsLoadingMore = false
    private var mBooleanIsNoMore = false
    private var mDisposableMore: Disposable? = null
    private var mStringKeyWord = ""
    /**
     * One of the LIST_TYPE_ constants; it chooses the request in loadNews and loadMore, the
     * placeholders in setData, the row layout and the click action.
     */
    private var LIST_TYPE: Int
    private var mStringCategoryID: String? = null
    private var mmFragment1HotNewsList: MMFragment1HotNewsList? = null
    private var mStringProjPlanSN: String? = null
    private var mStringSuppressID: String? = null
    var onCountChangeListener: OnCountChangeListener? = null

    private var footerView: MMNewsContentFooterView? = null

    /**
     * The keyword is stored before loadNews because the search request reads mStringKeyWord, and
     * loadMore reuses it for later pages.
     */
    fun setKeyWord(mStringKeyWord: String, swipeRefreshLayout: SwipeRefreshLayout) {
        this.mStringKeyWord = mStringKeyWord
        loadNews(swipeRefreshLayout)
        MMEventLogger.getInstance().log搜尋關鍵字(mStringKeyWord, Utils.scanForActivity(mContext))
    }

    private val TYPE = JsonObject()

    companion object {
        // Row view types returned by getItemViewType; FOOTER comes only from positions put into
        // customInsertItem.
        const val VIEW_TYPE_NORMAL = 0;
        const val VIEW_TYPE_FOOTER = 1;
        const val VIEW_TYPE_TABOOLA = 2;

        //0:一般；1:即時新聞；2：熱門新聞；3:英文新聞；4:搜尋；5:即時城事；6:專題；7:影音；8:圖輯
        const val LIST_TYPE_NORMAL = 0
        const val LIST_TYPE_SPOT = 1
        const val LIST_TYPE_HOT = 2
        const val LIST_TYPE_ENGLISH = 3
        const val LIST_TYPE_SEARCH = 4
        const val LIST_TYPE_REAL_TIME = 5
        const val LIST_TYPE_PROJ_PLAN = 6
        const val LIST_TYPE_VIDEO = 7
        const val LIST_TYPE_PHOTO = 8

        // Mode for lists handed in through setCustomData instead of fetched by category.
        const val LIST_TYPE_BY_INSERT = 99

        // Each factory sets its extra id right after construction, so it is in place before
        // loadNews reads it.
        @JvmStatic
        fun getProjPlanInstance(context: Context, title: String, projPlanSN: String): MMNewsListRecyclerViewAdapter {
            val instance = MMNewsListRecyclerViewAdapter(context, title, LIST_TYPE_PROJ_PLAN)
            instance.mStringProjPlanSN = projPlanSN
            return instance
        }

        @JvmStatic
        fun getVideoInstance(context: Context, title: String, categoryID: String): MMNewsListRecyclerViewAdapter {
            val instance = MMNewsListRecyclerViewAdapter(context, title, LIST_TYPE_VIDEO)
            instance.mStringCategoryID = categoryID
            return instance
        }

        @JvmStatic
        fun getPhotoInstance(context: Context, title: String, categoryID: String): MMNewsListRecyclerViewAdapter {
            val instance = MMNewsListRecyclerViewAdapter(context, title, LIST_TYPE_PHOTO)
            instance.mStringCategoryID = categoryID
            return instance
        }


        @JvmStatic
        fun getListByInsertInstance(context: Context, title: String): MMNewsListRecyclerViewAdapter {
            return MMNewsListRecyclerViewAdapter(context, title, LIST_TYPE_BY_INSERT)
        }
    }

    /**
     * Without a list type the adapter shows English news.
     */
    constructor(context: Context, title: String) {
        mContext = context
        mLayoutInflater = LayoutInflater.from(context)
        mStringTitle = title
        LIST_TYPE = LIST_TYPE_ENGLISH
    }

    constructor(context: Context, title: String, list_type: Int) {
        mContext = context
        mLayoutInflater = LayoutInflater.from(context)
        mStringTitle = title
        LIST_TYPE = list_type
    }

    constructor(context: Context, title: String, categoryID: String?, listType: Int) {
        mContext = context
        mLayoutInflater = LayoutInflater.from(context)
        mStringTitle = title
        // An empty or null category id falls back to the title, so requests still get a value.
        mStringCategoryID = if (!TextUtils.isEmpty(categoryID)) categoryID else title
        LIST_TYPE = listType
    }

    /**
     * Always a SPOT list, which uses the horizontal row layout and gets no ad rows.
     */
    constructor(context: Context, title: String, categoryID: String?, fragment1HotNewsList: MMFragment1HotNewsList?) {
        mContext = context
        mLayoutInflater = LayoutInflater.from(context)
        mStringTitle = title
        mStringCategoryID = categoryID
        this.mmFragment1HotNewsList = fragment1HotNewsList
        LIST_TYPE = LIST_TYPE_SPOT
    }

    /**
     * A row whose iD contains "taboola" is an ad row whatever customInsertItem says; otherwise a
     * position key in customInsertItem picks the type. The keys are positions, not rows, so the
     * override stays at the same index whatever row lands there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mJsonArrayNews[position].iD.contains("taboola")) {
            VIEW_TYPE_TABOOLA
        } else {
            if (customInsertItem.containsKey(position)) {
                customInsertItem[position] ?: VIEW_TYPE_NORMAL;
            } else {
                VIEW_TYPE_NORMAL
            }
        }
    }

    /**
     * The footer holder wraps a newly built footer view kept in footerView, so updateTaboola
     * reaches only the footer created last.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> {
                footerView = MMNewsContentFooterView(mContext);
                FooterViewHolder(footerView!!)
            }
            VIEW_TYPE_TABOOLA -> {
                TaboolaViewHolder(mLayoutInflater.inflate(R.layout.view_taboola, parent, false))
            }
            else -> {
                val listView: Int;
                if (LIST_TYPE == LIST_TYPE_SPOT) {
                    listView = R.layout.view_news_preview_horizontal;
                } else {
                    // The setting is read whenever a holder is created, so holders made before a
                    // change keep their old layout.
                    val model: String? = MMFavor.getInstance().setting.listModel;
                    if (LIST_TYPE == LIST_TYPE_BY_INSERT || model == "default") {
                        listView = R.layout.view_news_preview;
                    } else {
                        listView = R.layout.view_news_preview_big;
                    }
                }
                NormalViewHolder(mLayoutInflater.inflate(listView, parent, false))
            }
        }
    }

    /**
     * Position-to-view-type overrides read by getItemViewType and filled by setCustomData.
     */
    var customInsertItem = HashMap<Int, Int>()

    /**
     * Binds by view type, then for every type checks whether the row is close enough to the end to
     * load the next page.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, oriPosition: Int) {
        when (getItemViewType(oriPosition)) {
            VIEW_TYPE_NORMAL -> {
                val viewHolder = viewHolder as NormalViewHolder;
                val mJsonObjectNews = mJsonArrayNews[oriPosition]
                viewHolder.mTextViewNewsTitle!!.text = mJsonObjectNews.title
                viewHolder.mTextViewNewsTime!!.text = mJsonObjectNews.createDate
                val imgUrl = mJsonObjectNews.image
                // GIFs go through Glide and other images through Picasso with fit and centerCrop;
                // with no URL the default picture is set directly, so a recycled holder does not
                // keep the previous row's image.
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (imgUrl.contains(".gif")) {
                        Glide.with(mContext)
                                .load(imgUrl)
                                .error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)
                                .into(viewHolder.mImageViewNewsPicture!!)
                    } else {
                        Picasso.get()
                                .load(imgUrl)
                                .placeholder(R.drawable.img_default)
                                .error(R.drawable.img_default)
                                .fit()
                                .centerCrop()
                                .into(viewHolder.mImageViewNewsPicture)
                    }
                } else {
                    viewHolder.mImageViewNewsPicture!!.setImageResource(R.drawable.img_default)
                }

                // The listener captures this row and oriPosition at bind time. Real-time, topic
                // and fallback modes also pass the page total, page size and no-more flag so the
                // content screen can keep paging; spot, hot and English pass only the list and
                // position.
                viewHolder.itemView.setOnClickListener {
                    when (LIST_TYPE) {
                        LIST_TYPE_REAL_TIME -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_REAL_TIME, mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition, mIntPageTotal, mIntPageSize, mBooleanIsNoMore)
                        }

                        LIST_TYPE_PROJ_PLAN -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_PROJ_PLAN, "專題：" + mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition, mIntPageTotal, mIntPageSize, mBooleanIsNoMore, mStringProjPlanSN)
                        }

                        LIST_TYPE_SPOT -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition)
                        }

                        LIST_TYPE_HOT -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition)
                        }

                        LIST_TYPE_ENGLISH -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ENGLISH, mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition)
                        }

                        // Photo rows fetch their detail first, with a progress dialog from
                        // subscribe until finish, and open the viewer only on a successful
                        // response; errors are just logged.
                        LIST_TYPE_PHOTO -> {
                            MMAPI.getInstance()
                                    .getPhotoDetail(mJsonObjectNews.iD)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe { d -> MMAPI.showProgressDialog(mContext) }
                                    .doFinally { MMAPI.cancelProgressDialog() }
                                    .subscribe({
                                        if (it.isSuccess) {
                                            MMEventLogger.getInstance().log圖輯內頁(it.ITEM[0].title, Utils.scanForActivity(mContext))
                                            // The first ITEM supplies the overlay's news data and
                                            // ITEMB the photos to page through, starting at the
                                            // first.
                                            openViewer(Pair(it.ITEM[0], it.ITEMB), 0, viewHolder.mImageViewNewsPicture!!)
                                        }
                                    }, {
                                        Logger.e(it, "")
                                    })
                        }

                        else -> {
                            MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, mStringTitle, mStringCategoryID,
                                    mJsonArrayNews, oriPosition, mIntPageTotal, mIntPageSize, mBooleanIsNoMore)
                        }
                    }
                }
                // The play marker shows only when the row has a video value.
                viewHolder.mViewPlay?.apply {
                    visibility = if (mJsonObjectNews.video.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                viewHolder.mIvShare?.apply {
                    setOnClickListener {
                        val shareIntent = Intent()
                        shareIntent.setAction(Intent.ACTION_SEND)
                        // The shared text is the title and the web link on two lines.
                        val shareBody = (mJsonObjectNews.title + "\n" + mJsonObjectNews.webLink).trimIndent()
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        shareIntent.setType("text/plain")
                        val intent = Intent.createChooser(shareIntent, null)
                        mContext.startActivity(intent)
                    }
                }
                // Sharing is offered only in real-time, topic, normal and video lists.
                viewHolder.mIvShare?.apply {
                    visibility = when (LIST_TYPE) {
                        in setOf(LIST_TYPE_REAL_TIME, LIST_TYPE_PROJ_PLAN, LIST_TYPE_NORMAL, LIST_TYPE_VIDEO) -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            VIEW_TYPE_FOOTER -> {
                // Footer holders stay out of the recycle pool, so their footer view is not reused
                // for another row.
                viewHolder.setIsRecyclable(false);

                val viewHolder = viewHolder as FooterViewHolder;
                val mJsonObjectNews = mJsonArrayNews[oriPosition]
                viewHolder.footerView.setNewsData(mJsonObjectNews);
            }
            VIEW_TYPE_TABOOLA -> {
                val viewHolder = viewHolder as TaboolaViewHolder;
                val mJsonObjectNews = mJsonArrayNews[oriPosition]

                // Placeholders from setData carry the placement name in title and the page path in
                // webLink; any title other than the first two names uses the second category
                // placement.
                var placement = when (mJsonObjectNews.title) {
                    "homeProperties2" -> {
                        PlacementInfo.homeProperties2()
                    }
                    "categoryProperties1" -> {
                        PlacementInfo.categoryProperties1(mJsonObjectNews.webLink)
                    }
                    else -> {
                        PlacementInfo.categoryProperties2(mJsonObjectNews.webLink)
                    }
                }

                // A new unit is built on every bind; clearing the container first keeps a rebound
                // holder from stacking several units.
                val unit = getTaboolaUnit(placement);
                viewHolder.mLlTaboola?.removeAllViews();
                viewHolder.mLlTaboola?.addView(unit)
                unit.fetchContent();

            }
        }


        // With itemCount 20 and mIntMore 5 this holds for oriPosition 15 and above. itemCount
        // includes ad rows, while loadMore's page count leaves them out.
        if ((oriPosition + 1) > (itemCount - mIntMore)) {
            if (mIntPageTotal > 1) {
                loadMore()
            }
        }
    }

    /**
     * The listener is told the count each time RecyclerView asks for it.
     */
    override fun getItemCount(): Int {
        var count = mJsonArrayNews.size;
        onCountChangeListener?.onCount(count)
        return count
    }

    /**
     * Works on the passed list in place: video rows get their content rewritten and placeholders
     * are inserted, then that same list becomes mJsonArrayNews.
     */
    fun setData(jsonArray: ArrayList<MDNews>) {
        if (LIST_TYPE == LIST_TYPE_VIDEO) {
            for (mJsonObjectNews in jsonArray) {
                // Each http or https URL in the content becomes an anchor opening in a new window,
                // then each newline becomes <br>, so the text can be shown as HTML.
                mJsonObjectNews.content = mJsonObjectNews.content.replace("(https?:\\/\\/([-\\w\\.]+)+(:\\d+)?(\\/([\\w\\/_\\.]*(\\?\\S+)?)?)?)".toRegex()
                ) { matchResult: MatchResult ->
                    return@replace "<a href='" + matchResult.groupValues[1] + "' target='_blank'>" + matchResult.groupValues[1] + "</a>";
                }.replace("\n", "<br>")
            }
        }
        // Taboola placeholders are inserted only where the list is long enough
        when (LIST_TYPE) {
            LIST_TYPE_PROJ_PLAN -> {
                val pagePath = "topic/" + mStringProjPlanSN;
                // A list of exactly 2 gets the placeholder appended at index 2, the end; a shorter
                // list gets none.
                if (jsonArray.size >= 2) {
                    jsonArray.add(2, MDNews(iD = "taboola1", title = "categoryProperties1", webLink = pagePath));
                }
                // The first insert has already grown the list, so 4 news rows become 5 and the
                // second placeholder is appended at index 5, the end.
                if (jsonArray.size >= 5) {
                    jsonArray.add(5, MDNews(iD = "taboola2", title = "categoryProperties2", webLink = pagePath));
                }
            }
            LIST_TYPE_NORMAL -> {
                if (jsonArray.size >= 2) {
                    jsonArray.add(2, MDNews(iD = "taboola1", title = "categoryProperties1", webLink = "tag/" + mStringCategoryID));
                }
                if (jsonArray.size >= 5) {
                    jsonArray.add(5, MDNews(iD = "taboola2", title = "categoryProperties2", webLink = "tag/" + mStringCategoryID));
                }
            }
            LIST_TYPE_HOT -> {
                if (jsonArray.size >= 2) {
                    jsonArray.add(2, MDNews(iD = "taboola1", title = "categoryProperties1", webLink = "popular/"));
                }
                if (jsonArray.size >= 5) {
                    jsonArray.add(5, MDNews(iD = "taboola2", title = "categoryProperties2", webLink = "popular/"));
                }
            }

            LIST_TYPE_SPOT -> {

            }

            LIST_TYPE_VIDEO -> {
                // An empty category id gives an empty page path.
                val pagePath = if (mStringCategoryID != "") "video/" + mStringCategoryID else "";
                if (jsonArray.size >= 2) {
                    jsonArray.add(2, MDNews(iD = "taboola1", title = "categoryProperties1", webLink = pagePath));
                }
                if (jsonArray.size >= 5) {
                    jsonArray.add(5, MDNews(iD = "taboola2", title = "categoryProperties2", webLink = pagePath));
                }
            }

            // Real-time lists get one home placement at index 5, bound through the homeProperties2
            // branch.
            LIST_TYPE_REAL_TIME -> {
                if (jsonArray.size >= 5) {
                    jsonArray.add(5, MDNews(iD = "taboola", title = "homeProperties2"));
                }
            }

            LIST_TYPE_ENGLISH -> {

            }

            LIST_TYPE_SEARCH -> {

            }
        }
        mJsonArrayNews = jsonArray;
        notifyDataSetChanged()
    }

    /**
     * The refresh spinner, when given, is switched on here and off in doFinally after success or
     * error.
     */
    fun loadNews(swipeRefreshLayout: SwipeRefreshLayout?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing = true
        }
        // Every first-page request asks for page 1, and modes with no branch here leave the list
        // as it is. BY_INSERT wraps mJsonArrayNewsTemp in a response without a network request, so
        // setCustomData reuses this path.
        var single: Single<MDResponseArray<MDNews>>? = when (LIST_TYPE) {
            LIST_TYPE_SPOT -> MMAPI.getInstance().getPointNews_(mStringCategoryID)
            LIST_TYPE_NORMAL -> MMAPI.getInstance().getNews_(mStringCategoryID, "1", "20")
            LIST_TYPE_HOT -> MMAPI.getInstance().getHotNews_(mStringCategoryID)
            LIST_TYPE_SEARCH -> MMAPI.getInstance().getSearchNews_(mStringKeyWord, "1")
            LIST_TYPE_ENGLISH -> MMAPI.getInstance().getEnglishNews_()
            LIST_TYPE_REAL_TIME -> MMAPI.getInstance().getRealTimeNews("1")
            LIST_TYPE_PROJ_PLAN -> MMAPI.getInstance().getProjPlanSubList(mStringProjPlanSN, "1")
            LIST_TYPE_VIDEO -> MMAPI.getInstance().getVideoList(mStringCategoryID, "1")
            LIST_TYPE_PHOTO -> MMAPI.getInstance().getPhotoList(mStringCategoryID, "1")
            LIST_TYPE_BY_INSERT -> Single.just(MDResponseArray(iTEM = mJsonArrayNewsTemp))
            else -> null
        }
        if (single != null) {
            // Results are handled on the main thread because they change adapter data and views.
            single = single.observeOn(AndroidSchedulers.mainThread())
        }
        if (single != null) {
            val doFinally = single.doFinally {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            doFinally?.subscribe({
                if (it.isSuccess) {
                    val jsonArray = it.iTEM
                    setData(jsonArray)
                    // Missing paging data or a single page marks the list as complete, which stops
                    // loadMore.
                    if (it.pageTotal != null && it.pageSize != null) {
                        mIntPageTotal = it.pageTotal;
                        mIntPageSize = it.pageSize;
                        if (mIntPageTotal <= 1) {
                            mBooleanIsNoMore = true;
                        } else {
                            mBooleanIsNoMore = false;
                        }
                    } else {
                        mBooleanIsNoMore = true;
                    }
                    // A next page still under way belongs to the old rows: it is dropped.
                    mDisposableMore?.dispose()
                    mBooleanIsLoadingMore = false;
                } else {
                    // A failed response or an error empties the list instead of leaving the old
                    // rows.
                    cleanList();
                }
            }, {
                Logger.e(it, "")
                cleanList();
            })
        }
    }

    /**
     * Removes index 0 once per original row, so the same list object ends up empty, then redraws.
     */
    fun cleanList() {
        val iMax: Int = mJsonArrayNews.size;
        var i: Int = 0;
        while (i < iMax) {
            mJsonArrayNews.removeAt(0)
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Runs only when no page request is pending, more pages remain and the list is not English;
     * the loading flag is set first, so overlapping binds return early.
     */
    private fun loadMore() {
        Logger.d(mBooleanIsLoadingMore);
        Logger.d(mBooleanIsNoMore);
        Logger.d(mBooleanIsLoadingMore || mBooleanIsNoMore || LIST_TYPE == LIST_TYPE_ENGLISH)
        if (!mBooleanIsLoadingMore && !mBooleanIsNoMore && LIST_TYPE != LIST_TYPE_ENGLISH) {
            mBooleanIsLoadingMore = true;
        } else {
            return;
        }
        // The page count comes from the news rows, without the Taboola placeholder rows. For
        // example, 20 rows with a page size of 10 gives page = 2, so page 3 is requested next.
        val page: Int = Math.ceil(mJsonArrayNews.count { !it.iD.contains("taboola") } / mIntPageSize.toDouble()).toInt()
        // With pageTotal 2 and 20 news rows at page size 10, page is 2 and nothing more is
        // requested.
        if (mIntPageTotal <= page) {
            mBooleanIsNoMore = true
            return;
        }
        // Only these modes fetch further pages; for the others no request is sent.
        var single: Single<MDResponseArray<MDNews>>? = when (LIST_TYPE) {
            LIST_TYPE_NORMAL -> MMAPI.getInstance().getNews_(mStringCategoryID, (page + 1).toString(), "20");
            LIST_TYPE_PROJ_PLAN -> MMAPI.getInstance().getProjPlanSubList(mStringProjPlanSN, (page + 1).toString())
            LIST_TYPE_REAL_TIME -> MMAPI.getInstance().getRealTimeNews((page + 1).toString())
            LIST_TYPE_SEARCH -> MMAPI.getInstance().getSearchNews_(mStringKeyWord, (page + 1).toString())
            LIST_TYPE_VIDEO -> MMAPI.getInstance().getVideoList(mStringCategoryID, (page + 1).toString())
            LIST_TYPE_PHOTO -> MMAPI.getInstance().getPhotoList(mStringCategoryID, (page + 1).toString())
            else -> null
        }
        if (single != null) {
            single = single.observeOn(AndroidSchedulers.mainThread())
        }
        if (single != null) {
            // doFinally clears the loading flag after success or error, so the next bind near the
            // end can try again.
            mDisposableMore = single.doFinally {
                mBooleanIsLoadingMore = false;
            }?.subscribe({
                if (it.isSuccess) {
                    val jsonArray = it.iTEM;
                    // New video rows get the same link and line-break rewrite as in setData;
                    // appended pages get no ad placeholders.
                    if (LIST_TYPE == LIST_TYPE_VIDEO) {
                        for (mJsonObjectNews in jsonArray) {
                            mJsonObjectNews.content = mJsonObjectNews.content.replace("(https?:\\/\\/([-\\w\\.]+)+(:\\d+)?(\\/([\\w\\/_\\.]*(\\?\\S+)?)?)?)".toRegex()
                            ) { matchResult: MatchResult ->
                                return@replace "<a href='" + matchResult.groupValues[1] + "' target='_blank'>" + matchResult.groupValues[1] + "</a>";
                            }.replace("\n", "<br>")
                        }
                    }

                    mJsonArrayNews.addAll(jsonArray)
                    // Keeps the first row for each iD in order, so rows a shifted page repeats are
                    // dropped and existing placeholders stay put. For example, iDs a, b followed
                    // by new b, c become a, b, c.
                    val set = HashSet<Any?>()
                    val result = java.util.ArrayList<MDNews>()
                    for (item in mJsonArrayNews) {
                        if (set.add(item.iD)) {
                            result.add(item)
                        }
                    }

                    mJsonArrayNews = java.util.ArrayList<MDNews>(result)
                    notifyDataSetChanged();
                    // Unlike loadNews, a response with paging data does not clear
                    // mBooleanIsNoMore; it only updates the totals used by the next call.
                    if (it.pageTotal != null && it.pageSize != null) {
                        mIntPageTotal = it.pageTotal;
                        mIntPageSize = it.pageSize;
                    } else {
                        mBooleanIsNoMore = true;
                    }
                }
            }, {
                Logger.e(it, "")
            })
        }
    }

    /**
     * The holder's view is the footer itself, so binding hands the row's news object straight to
     * it.
     */
    inner class FooterViewHolder : RecyclerView.ViewHolder {
        val footerView: MMNewsContentFooterView

        constructor(itemView: MMNewsContentFooterView) : super(itemView) {
            this.footerView = itemView;
        }
    }

    /**
     * ButterKnife fills the annotated field while the holder is created; it stays null if the
     * layout lacks the id.
     */
    inner class TaboolaViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.ll_taboola)
        @JvmField
        var mLlTaboola: LinearLayout? = null


        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * The play and share views may be missing from a layout, which is why binding reaches them
     * with safe calls.
     */
    inner class NormalViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.textView_newsTitle)
        @JvmField
        var mTextViewNewsTitle: TextView? = null

        @BindView(R.id.textView_newsTime)
        @JvmField
        var mTextViewNewsTime: TextView? = null

        @BindView(R.id.imageView_newsPicture)
        @JvmField
        var mImageViewNewsPicture: ImageView? = null

        @BindView(R.id.view_play)
        @JvmField
        var mViewPlay: View? = null

        @BindView(R.id.iv_share)
        @JvmField
        var mIvShare: View? = null

        constructor(view: View) : super(view) {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Viewer state for photo lists; viewer is kept so the overlay's back button can close it.
     */
    private var overlayView: NewsPhotoOverlayView? = null
    private var viewer: StfalconImageViewer<MDPhoto>? = null
    private var options: StylingOptions = StylingOptions();
    /**
     * Shows the photos in posters.second with Picasso, centred inside, starting at startPosition;
     * each page change refreshes the overlay with the current photo. The styling options decide
     * the status bar, transition from the tapped image, swipe to dismiss, zoom, overlay and
     * background colour.
     */
    private fun openViewer(posters: Pair<MDNews, ArrayList<MDPhoto>>, startPosition: Int, imageView: ImageView) {
        val builder = StfalconImageViewer.Builder<MDPhoto>(mContext, posters.second) { imageView, news ->
            Picasso.get().load(news.image).error(R.drawable.img_default).fit().centerInside()
                    .into(imageView)
        }
                .withStartPosition(startPosition)
                .withImageChangeListener {
                    overlayView?.update(posters.second[it], posters.second)
                }
                .withDismissListener { Logger.d("withDismissListener") }
        builder.withHiddenStatusBar(options.isPropertyEnabled(StylingOptions.Property.HIDE_STATUS_BAR))
        options.isPropertyEnabled(StylingOptions.Property.IMAGES_MARGIN)
        options.isPropertyEnabled(StylingOptions.Property.CONTAINER_PADDING)
        if (options.isPropertyEnabled(StylingOptions.Property.SHOW_TRANSITION)) {
            builder.withTransitionFrom(imageView)
        }

        builder.allowSwipeToDismiss(options.isPropertyEnabled(StylingOptions.Property.SWIPE_TO_DISMISS))
        builder.allowZooming(options.isPropertyEnabled(StylingOptions.Property.ZOOMING))

        // setupOverlayView has to run first because it creates the overlayView passed to the
        // builder.
        if (options.isPropertyEnabled(StylingOptions.Property.SHOW_OVERLAY)) {
            setupOverlayView(posters, startPosition)
            builder.withOverlayView(overlayView)
        }

        if (options.isPropertyEnabled(StylingOptions.Property.RANDOM_BACKGROUND)) {
            builder.withBackgroundColor(getRandomColor())
        }
        // Stored after show, so the overlay's back button, wired earlier, closes this viewer.
        viewer = builder.show()
    }

    private fun setupOverlayView(data: Pair<MDNews, ArrayList<MDPhoto>>, startPosition: Int) {
        // A new overlay per viewer, seeded with the news item and the photo at startPosition; its
        // delete action does nothing.
        overlayView = NewsPhotoOverlayView(mContext)
        overlayView!!.mdNews = data.first
        overlayView!!.update(data.second[startPosition], data.second)
        overlayView?.setOnDeleteClick { }
        overlayView?.setOnBackClick { viewer?.close() }
    }

    /**
     * Opaque colour with red, green and blue each drawn from 0 to 155.
     */
    private fun getRandomColor(): Int {
        val random = Random()
        return Color.argb(255, random.nextInt(156), random.nextInt(156), random.nextInt(156))
    }

    /**
     * List served by loadNews in BY_INSERT mode; setCustomData replaces it on each call.
     */
    var mJsonArrayNewsTemp = arrayListOf<MDNews>();

    /**
     * Builds the rows from ITEMB without its first two entries, appends mJsonObjectNews last and
     * marks that row as the footer.
     */
    public fun setCustomData(ITEMB: java.util.ArrayList<MDNews>, mJsonObjectNews: MDNews) {
        Logger.d("setCustomData");
        Logger.d("setCustomData");
        Logger.d("setCustomData");
        Logger.d("setCustomData");

        val rows = java.util.ArrayList<MDNews>();
        rows.addAll(ITEMB);

        if (ITEMB.size > 0) {
            // Both checks use ITEMB's size, which rows starts with, so at most two leading rows
            // go; an empty ITEMB leaves just mJsonObjectNews.
            rows.removeAt(0)
        }

        if (ITEMB.size > 1) {
            rows.removeAt(0)
        }

        rows.add(mJsonObjectNews);

        val insertPosition = if (ITEMB.size > 2) ITEMB.size - 2 else 0;
        // The key always points at the appended mJsonObjectNews. For
        // example, 5 ITEMB rows minus the first two leave 3, so the appended row sits at index 3,
        // which is 5 - 2. With 2 or fewer rows it lands at index 0.
        customInsertItem.clear()
        customInsertItem[insertPosition] = VIEW_TYPE_FOOTER;

        mJsonArrayNewsTemp = rows;
        // The built list reaches the screen only through the LIST_TYPE_BY_INSERT branch of
        // loadNews. The keys of an earlier list are cleared above, so only this footer applies.
        loadNews(null);
    }

    /**
     * Appends rows with no placeholders, no deduplication and no change to paging state.
     */
    public fun setFollowData(news: ArrayList<MDNews>) {
        mJsonArrayNews.addAll(news);
        notifyDataSetChanged()
    }

    /**
     * Forwards to the footer created last in onCreateViewHolder; does nothing before one exists.
     */
    fun updateTaboola() {
        footerView?.updateTaboola();
    }

    /**
     * Builds a classic Taboola unit for the page URL, page type, placement and mode; the listener
     * only logs whether content arrived. The caller adds the unit to a view, then calls
     * fetchContent.
     */
    private fun getTaboolaUnit(properties: Properties): TBLClassicUnit {
        val classicPage = Taboola.getClassicPage(properties.pageUrl, properties.pageType)
        val unit = classicPage.build(mContext, properties.placementName, properties.mode, 0,
                object : TBLClassicListener() {
                    override fun onAdReceiveSuccess() {
                        super.onAdReceiveSuccess()
                        Log.d("Taboola", "Taboola | onAdReceiveSuccess")
                    }

                    override fun onAdReceiveFail(error: String?) {
                        super.onAdReceiveFail(error)
                        Log.d("Taboola", "Taboola | onAdReceiveFail: " + error)
                    }
                })
        return unit;
    }

    /**
     * Receives the row count, ad rows included, each time getItemCount runs.
     */
    public interface OnCountChangeListener {
        fun onCount(count: Int);
    }
}
