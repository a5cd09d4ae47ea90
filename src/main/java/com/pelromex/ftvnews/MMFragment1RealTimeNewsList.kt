/*
 * Shows the real-time news page: a main vertical news list whose header holds a focus carousel, a
 * horizontal image list, a banner carousel, a marquee, a live list with a YouTube player, a
 * fallback channel player, an ad slot and a Taboola unit. onViewCreated wires the header views and
 * adapters, then getNewsList loads every feed. The live adapter's count callback picks the YouTube
 * card when there are items, and otherwise the channel player, whose URL getLiveUrl fetches before
 * initPlayer builds an ApolloManager. Both players share state: userVisible from
 * setUserVisibleHint, playerIsInit from PLAYER_READY, the mute flag and the fullscreen flags that
 * enable the back callback. The header scroll listener, the lifecycle methods and the handler
 * timers pause or resume the players and the carousel.
 */
package com.pelromex.ftvnews

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter
import com.cundong.recyclerview.RecyclerViewUtils
import com.pelromex.ad.CustomAdListener
import com.pelromex.ad.MediumRectangleAd
import com.pelromex.api.MMAPI
import com.pelromex.api.dto.MDLiveRealTime
import com.pelromex.api.dto.MDMarquee
import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.api.dto.MDProjPlan
import com.pelromex.api.dto.MDResponseArray
import com.pelromex.base.BasePageFragment
import com.pelromex.custom.MarqueeView
import com.pelromex.even.MMEventLogger
import com.pelromex.taboola.PlacementInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.rd.utils.DensityUtils
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Response

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import tv.cybenex.player.ApolloInitOptions
import tv.cybenex.player.ApolloManager
import tv.cybenex.player.ApolloPlayerEvent
import tv.cybenex.player.MediaOptions
import tv.cybenex.player.state.ApolloEvent

/**
 * Implements ApolloPlayerEvent so the ApolloManager built in initPlayer, which receives this
 * fragment, reports its player and ad events back to onApolloEvent and onAdEvent.
 */
class MMFragment1RealTimeNewsList : BasePageFragment(), ApolloPlayerEvent {


    /**
     * Logs the news menu event for this page.
     */
    override fun logEvent() {
        // Passes mStringTitle, which this class never reassigns, and the host activity, which is
        // null once the fragment is detached.
        MMEventLogger.getInstance().log新聞選單(mStringTitle, activity)
    }

    /**
     * Bound by ButterKnife in onCreateView. It is the main list, and the header view sits before
     * its news items.
     */
    @JvmField
    @BindView(R.id.recyclerView)
    var mHotNewsRecyclerView: RecyclerView? = null

    /**
     * Also bound in onCreateView. A pull runs getNewsList, and every adapter receives this layout
     * through loadNews.
     */
    @JvmField
    @BindView(R.id.swipeRefreshLayout)
    var mSwipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * First visible position of the main list from the last scroll callback, and -1 before any
     * scroll. Any value above 0 means the header row is off screen.
     */
    private var mVisibleItemPosition : Int = -1

    private var mViewHeader: View? = null
    private var mBannerViewPager: BannerViewPager<String>? = null
    private var mIndicatorView: IndicatorView? = null
    var mPointNewsRecyclerView: RecyclerView? = null
    private var mPointNewsScrollingPagerIndicator: ScrollingPagerIndicator? = null
    var mImageViewRecyclerView: RecyclerView? = null
    var mLiveRecyclerView: RecyclerView? = null
    var mViewGroupLive: View? = null
    var mViewGroupPlayer: View? = null
    var mAdContainer: FrameLayout? = null
    private var mBannerAd: MediumRectangleAd? = null
    var imageRecyclerViewAdapter: HomeRecyclerViewAdapter? = null
    var mMarqueeView: MarqueeView? = null
    private var mHeaderAndFooterRecyclerViewAdapter: HeaderAndFooterRecyclerViewAdapter? = null
    var mmHotNewsListRecyclerViewAdapter: MMNewsListRecyclerViewAdapter? = null
    var mmPointNewsListRecyclerViewAdapter: MMNewsListRecyclerViewAdapter? = null
    var mmLiveListRecyclerViewAdapter: MMLiveRealTimeListRecyclerViewAdapter? = null
    /**
     * Page title passed to the event logger.
     */
    private var mStringTitle = "即時"
    /**
     * Category id passed to the focus list adapter. It keeps its initial value in this class.
     */
    private var mStringCategoryID = "-1"

    private var mYouTubePlayerView: YouTubePlayerView? = null
    /**
     * Set in onViewCreated. initPlayer puts the touch listener that toggles the player controls on
     * it.
     */
    private lateinit var mTouchView: View
    private var mLlTaboola: LinearLayout? = null

    private var mYouTubePlayer: YouTubePlayer? = null
    var mViewContent: View? = null

    /**
     * True between the YouTube view's onEnterFullscreen and onExitFullscreen. The back callback
     * reads it.
     */
    private var mYTisFullScreen = false
    /**
     * True from enterFullScreen until exitFullScreen, while the channel player container lives in
     * the activity view.
     */
    private var mPlayerFullScreen = false
    /**
     * Set in the YouTube player's onReady. The count callback reads it to choose between loading a
     * video on the existing player and initializing the view.
     */
    private var mYoutubeViewInitialized = false

    /**
     * True while the live list is expanded to wrap its content. The show-more text toggles it.
     */
    private var mBooleanShowMoreLive = false
    private var mTvShowMoreLive: TextView? = null

    /**
     * Stream URL from a successful getLiveUrl response. initPlayer hands it to the player.
     */
    private var mLiveUrl = ""

    /**
     * Set when the channel player reports PLAYER_READY. It gates play in onStart and
     * setUserVisibleHint.
     */
    private var playerIsInit = false
    /**
     * Last value from setUserVisibleHint. It stays false until the host first marks the page
     * visible, so ready players pause or wait until then.
     */
    private var userVisible = false

    /**
     * Live item whose video the YouTube player shows. The count callback sets it only while it is
     * null, a list tap replaces it, and getNewsList clears it.
     */
    private var youtubePlayingData: MDLiveRealTime? = null

    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates and binds the layout only on the first call and returns the same view object
     * afterwards.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mViewContent == null) {
            mViewContent =
                inflater.inflate(R.layout.fragment_1_sorted_news_list, container, false)
            ButterKnife.bind(this, mViewContent as View)
        }
        // A view that still has a parent cannot be attached again (Android throws
        // IllegalStateException), so the reused view is detached first.
        val parent = mViewContent?.parent as ViewGroup?
        parent?.removeView(mViewContent)
        return mViewContent
    }

    /**
     * Builds the header on every call, so each new view gets new adapters, listeners and a new
     * carousel timer. It ends by starting the first load and registering the back callback for
     * this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mmHotNewsListRecyclerViewAdapter =
            MMNewsListRecyclerViewAdapter(requireActivity(), "即時新聞", 5)
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        mHotNewsRecyclerView!!.layoutManager = layoutManager
        // Wraps the hot news adapter so that a header view can be placed before its items.
        mHeaderAndFooterRecyclerViewAdapter = HeaderAndFooterRecyclerViewAdapter(
            mmHotNewsListRecyclerViewAdapter
        )
        mHotNewsRecyclerView!!.adapter = mHeaderAndFooterRecyclerViewAdapter
        val inflater: LayoutInflater = requireActivity().layoutInflater
        // Inflated without a parent, so the root's XML layout attributes are not applied until
        // RecyclerViewUtils adds the view as the header.
        mViewHeader = inflater.inflate(R.layout.view_realtime_news_list_header, null)
        RecyclerViewUtils.setHeaderView(mHotNewsRecyclerView, mViewHeader)

        mPointNewsRecyclerView = mViewHeader!!.findViewById(R.id.recyclerView)
        mLiveRecyclerView = mViewHeader!!.findViewById(R.id.recyclerView_live)
        mViewGroupLive = mViewHeader!!.findViewById(R.id.viewGroup_live)
        mViewGroupPlayer = mViewHeader!!.findViewById(R.id.card_player)
        mMarqueeView = mViewHeader!!.findViewById(R.id.marqueeView)
        mAdContainer =
            mViewHeader!!.findViewById(R.id.adUiContainer)
        mYouTubePlayerView = mViewHeader!!.findViewById(R.id.youtube_player_view)
        // A new header holds a new YouTube view, which the next count callback initializes.
        mYoutubeViewInitialized = false

        // The listener reads this list's first visible position to pause or resume the channel
        // player.
        mHotNewsRecyclerView?.addOnScrollListener(onScrollListener)

        //4G player
        mContainer = mViewHeader!!.findViewById(R.id.cl_4g_player)
        mTvShowMoreLive = mViewHeader!!.findViewById(R.id.tv_show_more_live)
        // The original parent and layout params are kept so that exitFullScreen can put the
        // container back where it was.
        mViewParent = mContainer.parent as ViewGroup
        mPlayerLayoutParams = mContainer.layoutParams
        mPlayerView = mViewHeader!!.findViewById(R.id.player_view)
        mGroupController = mViewHeader!!.findViewById(R.id.group_controller)
        mTouchView = mViewHeader!!.findViewById(R.id.view_touch)
        mIvPlayerPlayerPause = mViewHeader!!.findViewById(R.id.iv_play_pause)
        mIvPlayerMute = mViewHeader!!.findViewById(R.id.iv_mute)
        mIvPlayerFullscreen = mViewHeader!!.findViewById(R.id.iv_fullscreen)
        mPlayerProgress = mViewHeader!!.findViewById(R.id.progressbar)
        mLlTaboola = mViewHeader!!.findViewById(R.id.ll_taboola)
        // Runs once per new header and replaces any earlier Taboola view in the container.
        initTaboola()

        mImageViewRecyclerView = mViewHeader!!.findViewById(R.id.recyclerView_image)
        imageRecyclerViewAdapter = HomeRecyclerViewAdapter(requireActivity())
        val imageLinearLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mImageViewRecyclerView!!.layoutManager = imageLinearLayoutManager
        mImageViewRecyclerView!!.adapter = imageRecyclerViewAdapter
        mBannerViewPager = mViewHeader!!.findViewById(R.id.banner_view)
        mIndicatorView = mViewHeader!!.findViewById(R.id.indicator_view)
        mmPointNewsListRecyclerViewAdapter =
            MMNewsListRecyclerViewAdapter(
                requireActivity(),
                "焦點",
                mStringCategoryID,
                1
            )
        val pointLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mPointNewsRecyclerView!!.layoutManager = pointLayoutManager
        mPointNewsRecyclerView!!.adapter = mmPointNewsListRecyclerViewAdapter

        // Snaps the focus list one page at a time. The scrolling indicator tracks it.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mPointNewsRecyclerView)

        mPointNewsScrollingPagerIndicator =
            mViewHeader!!.findViewById(R.id.scrollingPagerIndicator)
        mPointNewsScrollingPagerIndicator!!.attachToRecyclerView(mPointNewsRecyclerView!!)

        val liveLinearLayoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )

        mmLiveListRecyclerViewAdapter = MMLiveRealTimeListRecyclerViewAdapter(requireActivity())
        // Runs when the live adapter reports its item count. With 3 items the more-text, the
        // YouTube card and the player load appear and the channel card hides. With 0 items the
        // channel card shows and getLiveUrl starts the fetch that ends in initPlayer.
        mmLiveListRecyclerViewAdapter!!.onItemCountChangeListener = { count ->
            if (count > 0) {
                Log.d("LiveList", "Live count : $count")

                // Only more than 2 items need the expand toggle. The collapsed list is 85 dp tall.
                if (count > 2) mTvShowMoreLive?.visibility = View.VISIBLE
                else mTvShowMoreLive?.visibility = View.GONE

                mViewGroupLive?.visibility = View.VISIBLE
                mViewGroupPlayer?.visibility = View.GONE

                // Takes the first live item. It becomes the playing item only when none is set, so
                // a later count keeps the user's pick unless getNewsList cleared it.
                val news =
                    mmLiveListRecyclerViewAdapter!!.mJsonArrayNews.get(0) as MDLiveRealTime
                val videoId = news.videoId
                // onViewCreated resets mYoutubeViewInitialized for each new header, so each
                // YouTube view goes through initYoutubePlayerView once; a stop and start keeps it.
                if (mYoutubeViewInitialized) {
                    if (youtubePlayingData == null)
                        youtubePlayingData = news

                    // Reloads the kept item's video on the existing player from 0 seconds.
                    // loadOrCueVideo plays it when the lifecycle is resumed and only cues it
                    // otherwise.
                    mYouTubePlayer?.let {
                        it.loadOrCueVideo(
                            lifecycle,
                            youtubePlayingData!!.videoId,
                            0f
                        )
                    }
                } else {
                    if (youtubePlayingData == null)
                        youtubePlayingData = news

                    // The first item's id goes to the new view even when youtubePlayingData
                    // already holds another item.
                    initYoutubePlayerView(videoId)
                }
            } else {
                // With no live items the channel player card is shown and its stream URL is
                // requested.
                mViewGroupLive?.visibility = View.GONE
                mViewGroupPlayer?.visibility = View.VISIBLE
                getLiveUrl()
            }
        }

        // Toggles the live list between wrap-content height and the collapsed 85 dp, and swaps the
        // label and arrow to match.
        mTvShowMoreLive?.setOnClickListener {
            if (!mBooleanShowMoreLive) {
                val params = mLiveRecyclerView?.layoutParams
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mLiveRecyclerView?.layoutParams = params

                mTvShowMoreLive?.text = "收起直播內容"
                mTvShowMoreLive?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up,
                    0
                )
            } else {
                val params = mLiveRecyclerView?.layoutParams
                // Collapsed height of 85 dp, converted to pixels.
                params?.height = DensityUtils.dpToPx(85)
                mLiveRecyclerView?.layoutParams = params

                mTvShowMoreLive?.text = "更多直播內容"
                mTvShowMoreLive?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
            }

            // Flipped after the layout change, so the flag tells which state is now on screen.
            mBooleanShowMoreLive = !mBooleanShowMoreLive
        }

        mLiveRecyclerView!!.layoutManager = liveLinearLayoutManager
        mLiveRecyclerView!!.adapter = mmLiveListRecyclerViewAdapter
        // A pull to refresh reloads every feed and resets both players through getNewsList.
        mSwipeRefreshLayout!!.setOnRefreshListener { this.getNewsList() }
        getNewsList()

        // Loads a medium rectangle ad into the header slot. The slot is shown when the ad loads
        // and hidden when it fails.
        mBannerAd = MediumRectangleAd(requireContext())
        mBannerAd?.load(
            "/00000000/AD_UNIT_ID_PLACEHOLDER",
            mAdContainer!!,
            object : CustomAdListener {
                override fun onAdLoaded(customAdType: String) {
                    mAdContainer?.visibility = View.VISIBLE
                }

                override fun onAdFailLoad(customAdType: String, errCode: String) {
                    mAdContainer?.visibility = View.GONE
                }
            })

        // Auto-scrolls the focus news carousel every 4 seconds, until onDestroyView cancels it
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                // The task fires on the Timer's own thread and hands the scroll to the main
                // thread. It fires first with no delay and then every 4000 ms. When the carousel
                // sits at position 0 it scrolls to the last visible item, otherwise it goes back
                // to 0. So with first visible 0 and last visible 1, it alternates 0 → 1 → 0 → 1.
                override fun run() {
                    mHandler.post {
                        mPointNewsScrollingPagerIndicator?.let {
                            if (mPointNewsScrollingPagerIndicator!!.visibility == View.VISIBLE) {
                                // The layout manager has no attached children before the focus
                                // list is laid out, so such a tick does nothing.
                                if (pointLayoutManager.childCount != 0) {
                                    val firstItem =
                                        pointLayoutManager.findFirstVisibleItemPosition()
                                    val lastItem =
                                        pointLayoutManager.findLastVisibleItemPosition()

                                    if (firstItem == 0) {
                                        pointLayoutManager.smoothScrollToPosition(
                                            mPointNewsRecyclerView,
                                            null,
                                            lastItem
                                        )
                                    } else {
                                        pointLayoutManager.smoothScrollToPosition(
                                            mPointNewsRecyclerView,
                                            null,
                                            0
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }, 0L, 4000L
        )

        // Registered with viewLifecycleOwner, so the dispatcher drops it when this view is
        // destroyed and onViewCreated adds it again for the next one.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, mBackPressedCallback)
    }

    /**
     * Resets both players before reloading: the YouTube player pauses, the channel player is
     * released and dropped, and the playing item is cleared so that the live count callback starts
     * over from the first item.
     */
    fun getNewsList() {
        mYouTubePlayer?.pause()

        // Releasing and then nulling the manager turns later pause and play calls into no-ops
        // until initPlayer builds a new one.
        mApolloManager?.release(true)
        mApolloManager = null
        youtubePlayingData = null

        mmHotNewsListRecyclerViewAdapter!!.loadNews(mSwipeRefreshLayout)
        mmPointNewsListRecyclerViewAdapter!!.loadNews(mSwipeRefreshLayout)
        mmLiveListRecyclerViewAdapter!!.loadNews(mSwipeRefreshLayout)
        imageRecyclerViewAdapter!!.loadData()
        getBanner()
    }

    /**
     * Reloads the marquee on each resume. onStop stops its flipping.
     */
    override fun onResume() {
        super.onResume()

        getMarqueeHotNews()
    }

    override fun onStart() {
        super.onStart()

        // The channel player is resumed only when its card is the one shown, its page is the one
        // the user sees and PLAYER_READY has already been received.
        if (mViewGroupPlayer?.visibility == View.VISIBLE) {
            if (playerIsInit && userVisible)
                mApolloManager?.play()
        }
    }

    /**
     * Stops the marquee and pauses the channel player. The YouTube view is registered as a
     * lifecycle observer in initYoutubePlayerView.
     */
    override fun onStop() {
        super.onStop()

        mMarqueeView!!.stopFlipping()
        mApolloManager?.pause()
    }

    /**
     * Only the carousel timer is cancelled here. Both players are released in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // onViewCreated schedules the carousel task again on a new Timer.
        timer?.cancel()
    }

    /**
     * Releases both players when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        mYouTubePlayer?.pause()
        mYouTubePlayerView?.release()
        mApolloManager?.release(true)
    }

    /**
     * Subscribes to the marquee feed with results delivered on the main thread, then hands the
     * items to the marquee view and sets its click listener again on each result. Errors are only
     * logged.
     */
    fun getMarqueeHotNews() {
        val apiMarqueeHotNews = MMAPI.getInstance().marqueeHotNewsIf5Minutes
        val observable =
            apiMarqueeHotNews.observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ mdMarquees: ArrayList<MDMarquee> ->
            val list = ArrayList<String>()
            for (mdMarquee in mdMarquees) {
                list.add(mdMarquee.title)
            }
            mMarqueeView!!.setMarqueeData(mdMarquees)
            mMarqueeView!!.setOnItemClickListener { position, marquee ->
                val type = marquee.cate
                //1是文章，2是連結
                if (type == 1) {
                    // When the host is not MMMainActivity the cast throws, and when it is gone the
                    // !! throws. Either exception is caught and printed, so the tap does nothing.
                    try {
                        val mainActivity = activity as MMMainActivity?
                        mainActivity!!.openSingleNews(marquee.iD)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else if (type == 2) {
                    // A link item opens marquee.links through ChromeIntentUtils. Any other cate
                    // value does nothing.
                    ChromeIntentUtils.launch(
                        marquee.links,
                        context
                    )
                }
            }
        }, { throwable: Throwable -> Logger.e(throwable, "") })
    }

    /**
     * Loads the carousel images on the main thread. Only a successful response that arrives while
     * the fragment is added and has at least one image shows the banner and indicator and builds
     * the pager. A page click routes by the item's cate and link.
     */
    private fun getBanner() {
        val apiBanner = MMAPI.getInstance().carouselImage
        val observable =
            apiBanner.observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ mdNewsCategoryMDResponseArray: MDResponseArray<MDNewsCategory> ->
            if (mdNewsCategoryMDResponseArray.isSuccess && isAdded) {
                val items =
                    mdNewsCategoryMDResponseArray.iTEM
                val list =
                    ArrayList<String>()
                for (item in items) {
                    list.add(item.image)
                }
                if (list.isNotEmpty() && isAdded) {
                    mBannerViewPager!!.visibility = View.VISIBLE
                    mIndicatorView!!.visibility = View.VISIBLE
                    mBannerViewPager!!.setIndicatorSliderGap(BannerUtils.dp2px(6f))
                        .setIndicatorView(mIndicatorView)
                        .registerLifecycleObserver(lifecycle)
                        .setRoundCorner(
                            resources.getDimensionPixelSize(
                                R.dimen._10sdp
                            )
                        )
                        .setAdapter(BannerAdapter())
                        .setOnPageClickListener { view, position ->
                            val tag = items[position]

                            // cate "1" opens the sorted news list for that item. Any other value
                            // is routed by its link.
                            if ("1" == tag.cate) { //文字新聞
                                MMSortedNewsListActivity.start(
                                    requireContext(), tag
                                )
                            } else {
                                // Spaces are removed only for the matching below. The Uri.parse
                                // calls still use the original tag.link.
                                val link = tag.link.replace(" ", "")
                                Logger.d("點擊連結：$link")

                                // Branches are tried in order, so a link that fits several takes
                                // the first one. The member branch needs an exact match, while the
                                // others only need to contain their prefix.
                                when {
                                    link.contains("https://www.media-site.example/live/live-channel") -> {
                                        // Switches the main activity to tab 101 and checks the
                                        // live item in its bottom navigation so the bar matches.
                                        val mainActivity = (requireActivity() as MMMainActivity)
                                        mainActivity.selectTab(101, false)
                                        val bn: BottomNavigationView =
                                            (requireActivity() as MMMainActivity).mBottomNavigationView!!
                                        bn.menu.findItem(R.id.action_live).isChecked = true
                                    }
                                    link.contains("https://www.media-site.example/live/live-video/1") -> {
                                        // The last path segment becomes the channel id.
                                        // BannerChannelCallback receives it together with the
                                        // item.
                                        val uri = Uri.parse(tag.link)
                                        val currentChannel = uri.lastPathSegment
                                        MMAPI.getInstance(requireContext())
                                            .getChannelUrl(
                                                currentChannel,
                                                "1",
                                                BannerChannelCallback(
                                                    this,
                                                    currentChannel,
                                                    tag
                                                )
                                            )
                                    }
                                    link == "https://www.media-site.example/member" -> {
                                        val mainActivity = (requireActivity() as MMMainActivity)
                                        // Same pattern as the live branch, with tab 120 and the
                                        // member item.
                                        mainActivity.selectTab(120, false)
                                        val bn: BottomNavigationView =
                                            (requireActivity() as MMMainActivity).mBottomNavigationView!!
                                        bn.menu.findItem(R.id.action_member).isChecked = true
                                    }
                                    link.contains("https://www.media-site.example/video") -> {
                                        val uri = Uri.parse(tag.link)
                                        // A link with no path segment does nothing here.
                                        val ch = uri.lastPathSegment
                                        if (ch != null) {
                                            MMVideoListActivity.start(
                                                requireContext(),
                                                MDNewsCategory(
                                                    ch,
                                                    "0",
                                                    tag.title,
                                                    "",
                                                    "2",
                                                    "",
                                                    ""
                                                )
                                            )
                                        }
                                    }
                                    link.contains("https://www.media-site.example/topic/") -> {
                                        val uri =
                                            Uri.parse(tag.link)
                                        val ch = uri.lastPathSegment
                                        if (ch != null) {
                                            // The topic link's last segment is passed to the topic
                                            // news list with the banner title.
                                            MMProjPlaneNewsListActivity.start(
                                                requireContext(),
                                                MDProjPlan("", "", ch, tag.title, "A")
                                            )
                                        }
                                    }
                                    else -> {
                                        // Any other link opens through ChromeIntentUtils.
                                        ChromeIntentUtils.launch(tag.link, requireContext())
                                    }
                                }
                            }
                        }
                        .create(list)
                }
            }
        }, { throwable: Throwable ->
            Logger.e(
                throwable,
                ""
            )
        })
    }

    /**
     * Sets up the YouTube view once per header. It registers the view as a lifecycle observer,
     * initializes it by hand with controls and fullscreen on, and on ready stores the player,
     * applies the shared mute flag, loads videoId and pauses again if the page is hidden. It also
     * adds the fullscreen listener and the live list tap handler.
     */
    private fun initYoutubePlayerView(videoId: String) {
        lifecycle.addObserver(mYouTubePlayerView!!)

        val options = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()

        // Automatic initialization is switched off so that the explicit initialize call below,
        // with these options, is the one that runs.
        mYouTubePlayerView!!.enableAutomaticInitialization = false
        mYouTubePlayerView?.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Set only once a player exists, so the count callback and setUserVisibleHint can
                // rely on mYouTubePlayer.
                mYoutubeViewInitialized = true

                mYouTubePlayer = youTubePlayer
                // The mute flag is shared with the channel player and starts true, so the first
                // video starts muted unless the channel mute button changed it.
                if (mPlayerIsMuted)
                    mYouTubePlayer?.mute()

                mYouTubePlayer?.let {
                    it.loadOrCueVideo(
                        lifecycle,
                        videoId,
                        0f
                    )
                }

                // Loading may start playback while the page is hidden, so the player pauses right
                // away in that case.
                if (!userVisible)
                    mYouTubePlayer?.pause()
            }
        }, options)

        mYouTubePlayerView?.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(
                fullscreenView: View,
                exitFullscreen: () -> Unit
            ) {
                // Empties the activity's fullscreen container before the new fullscreen view is
                // added.
                with(requireActivity() as MMMainActivity) {
                    mFullScreenContainer?.removeAllViews()
                }

                mYTisFullScreen = true
                // Kept so that the back callback can leave fullscreen through the view.
                mYTExitFullscreen = exitFullscreen
                mBackPressedCallback.isEnabled = true

                // API 30 and above hide only the status bar through the window's insets
                // controller. Older versions hide all system bars through the compat controller.
                if (Build.VERSION.SDK_INT >= 30) {
                    activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    activity?.window?.decorView?.let {
                        ViewCompat.getWindowInsetsController(it)
                            ?.hide(WindowInsetsCompat.Type.systemBars())
                    }
                }

                // The inline view hides while its fullscreen view is shown in the activity
                // container.
                mYouTubePlayerView?.visibility = View.GONE

                ((requireActivity() as MMMainActivity).mFullScreenContainer)?.visibility =
                    View.VISIBLE
                ((requireActivity() as MMMainActivity).mFullScreenContainer)?.addView(
                    fullscreenView
                )

                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            // Undoes onEnterFullscreen: the flag and back callback go off, the screen returns to
            // portrait, the inline view comes back, the container is emptied and the bars are
            // shown. mYTExitFullscreen keeps its last value.
            override fun onExitFullscreen() {
                mYTisFullScreen = false
                mBackPressedCallback.isEnabled = false

                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                mYouTubePlayerView?.visibility = View.VISIBLE
                ((requireActivity() as MMMainActivity).mFullScreenContainer)?.visibility = View.GONE
                ((requireActivity() as MMMainActivity).mFullScreenContainer)?.removeAllViews()

                if (Build.VERSION.SDK_INT >= 30) {
                    activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
                } else {
                    activity?.window?.decorView?.let {
                        ViewCompat.getWindowInsetsController(it)
                            ?.show(WindowInsetsCompat.Type.systemBars())
                    }
                }
            }
        })

        // A tap on a live item makes it the playing item and loads its video from 0 seconds.
        // Before onReady the tap only records the item.
        mmLiveListRecyclerViewAdapter!!.setClickListener {
            youtubePlayingData = it
            mYouTubePlayer?.let { youTubePlayer ->
                youTubePlayer.loadOrCueVideo(
                    lifecycle,
                    it.videoId,
                    0f
                )
            }
        }
    }

    /**
     * Requests the stream URL for a fixed channel id. On a Status of Success it stores VideoURL
     * and calls initPlayer. Any other status, failure or finish does nothing here.
     */
    fun getLiveUrl() {
        MMAPI.getInstance()
            .getChannelUrl(
                "litv-ftv13",
                "1",
                object : MMAPI.MMCustomCallBack() {
                    override fun onSuccessFailure(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ): Boolean {
                        return false
                    }

                    override fun onSuccess(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ) {
                        val status = responseJsonObject.get("Status").asString

                        if (status == "Success") {
                            mLiveUrl = responseJsonObject.get("VideoURL").asString

                            initPlayer()
                        }
                    }

                    override fun onFinish() {
                    }

                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        return false
                    }

                    override fun onResponse() {
                    }
                })
    }

    /**
     * Wires the overlay and button listeners, builds a new ApolloManager on mPlayerView with
     * autoplay off, loads mLiveUrl and applies the mute flag to the volume and icon. Playback
     * starts later on PLAYER_READY for a visible page. Any exception hides both live cards.
     */
    private fun initPlayer() {

        try {
            // Each tap release toggles the controls and restarts the hide timer, so they hide 3000
            // ms after the last tap. Returning true consumes every touch on the overlay.
            mTouchView.setOnTouchListener { v, event ->
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        mHandler.removeCallbacks(hideRunnable)
                        mHandler.postDelayed(hideRunnable, 3000)

                        if (mGroupController.visibility == View.GONE)
                            mGroupController.visibility = View.VISIBLE
                        else
                            mGroupController.visibility = View.GONE
                    }
                }
                true
            }

            // While muted, the unmute icon is shown, and the other way round. The flag also
            // decides how the YouTube player starts.
            mIvPlayerMute.setOnClickListener {
                if (mPlayerIsMuted) {
                    mApolloManager?.setVolume(1f)
                    mPlayerIsMuted = false
                    mIvPlayerMute.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_player_mute
                        )
                    )
                } else {
                    mApolloManager?.setVolume(0f)
                    mPlayerIsMuted = true
                    mIvPlayerMute.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_player_unmute
                        )
                    )
                }
            }

            // Does nothing until a manager exists.
            mIvPlayerPlayerPause.setOnClickListener {
                mApolloManager?.apply {
                    if (isPlaying()) pause()
                    else play()
                }
            }

            mIvPlayerFullscreen.setOnClickListener {
                if (mPlayerFullScreen)
                    exitFullScreen()
                else
                    enterFullScreen()
            }

            // Autoplay is off, so nothing plays until PLAYER_READY, onStart, the scroll listener
            // or setUserVisibleHint calls play.
            val apolloManager = ApolloManager(
                requireContext(),
                ApolloInitOptions().also {
                    it.setShowLog(false)
                    it.setPlayerView(mPlayerView)
                    it.setAutoPlay(false)
                }, this
            )
            mApolloManager = apolloManager
            apolloManager.loadMedia(
                MediaOptions().also { mediaOptions ->
                    mediaOptions.setAssetId("litv-ftv13")
                    mediaOptions.setMediaTitle("直播頻道")
                    mediaOptions.setMediaUrl(mLiveUrl)
                    mediaOptions.setPlayAd(false)
                }
            )

            // Applies the shared mute flag to each new manager, so a refresh keeps the last
            // choice.
            if (mPlayerIsMuted) {
                mApolloManager?.setVolume(0f)
                mIvPlayerMute.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_player_unmute
                    )
                )
            } else {
                mApolloManager?.setVolume(1f)
                mIvPlayerMute.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_player_mute
                    )
                )
            }
        } catch (ex: Exception) {
            mViewGroupLive?.visibility = View.GONE
            mViewGroupPlayer?.visibility = View.GONE
        }
    }

    /**
     * PLAYER_READY marks the player ready and starts it only for a visible page, then schedules
     * the controls to hide after 3 s. Buffering shows the progress bar, and play hides it and
     * swaps the button icon. The try blocks absorb requireContext throwing once the fragment is
     * detached.
     */
    override fun onApolloEvent(event: ApolloEvent, message: Any?) {
        when (event) {
            ApolloEvent.PLAYER_READY -> {
                playerIsInit = true

                if (userVisible) {
                    mApolloManager?.play()

                    mHandler.removeCallbacks(hideRunnable)
                    mHandler.postDelayed(hideRunnable, 3000)
                }
            }
            ApolloEvent.PLAYER_BUFFERING -> {
                mPlayerProgress.visibility = View.VISIBLE
            }
            ApolloEvent.PLAYER_PLAY -> {
                mPlayerProgress.visibility = View.GONE
                try {
                    mIvPlayerPlayerPause.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_player_stop
                        )
                    )
                } catch (ex: Exception) {
                }
            }
            ApolloEvent.PLAYER_PAUSE -> {
                try {
                    mIvPlayerPlayerPause.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_player_play
                        )
                    )
                } catch (ex: Exception) {
                }
            }
            else -> {
            }
        }
    }

    /**
     * Ad events from the manager are not handled. loadMedia also passes setPlayAd(false).
     */
    override fun onAdEvent(event: ApolloEvent, data: Any?) {
    }

    /**
     * These lateinit views are all set in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewParent: ViewGroup
    private lateinit var mContainer: ConstraintLayout
    private lateinit var mPlayerView: PlayerView
    private lateinit var mGroupController: Group
    private lateinit var mIvPlayerMute: ImageView
    private lateinit var mIvPlayerPlayerPause: ImageView
    private lateinit var mIvPlayerFullscreen: ImageView
    private lateinit var mPlayerProgress: ProgressBar

    /**
     * The container's layout params as inflated. exitFullScreen reuses them to put the container
     * back in the header.
     */
    private lateinit var mPlayerLayoutParams: ViewGroup.LayoutParams

    /**
     * Shared by both players. It starts muted, and only the channel player's mute button changes
     * it.
     */
    private var mPlayerIsMuted = true

    private var mApolloManager: ApolloManager? = null

    /**
     * Main-thread handler for the carousel ticks and the hide-controls timer.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Hides the player controls. It is posted 3 s after a tap, after PLAYER_READY, or when the
     * page becomes visible.
     */
    private var hideRunnable = Runnable {
        mGroupController.visibility = View.GONE
    }

    /**
     * The exit action that the YouTube view hands over when it enters fullscreen.
     */
    private var mYTExitFullscreen: (() -> Unit)? = null

    /**
     * The callback starts disabled and is enabled only while in fullscreen. It exits the channel
     * player's own fullscreen, or the YouTube player's through the view's exit action.
     */
    private val mBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(
            false
        ) {
            override fun handleOnBackPressed() {
                if (mPlayerFullScreen) {
                    exitFullScreen()
                } else if (mYTisFullScreen) {
                    mYTExitFullscreen?.invoke()
                }
            }
        }
    }

    // Pauses the live player once the header scrolls out of view and resumes it when the header
    // comes back to the top
    private var onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast relies on the staggered layout set in onViewCreated. With 1 span, index 0
            // holds the whole answer.
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
            val firstItemPosition = IntArray(layoutManager.spanCount)

            layoutManager.findFirstVisibleItemPositions(firstItemPosition)
            // Worked case: scrolling from position 0 to 3 pauses the player. Scrolling back to 0
            // calls play once, and further scrolls at 0 do not, because headerWasOff is then
            // false. The starting value -1 also avoids a play on the first scroll.
            val headerWasOff = mVisibleItemPosition > 0
            mVisibleItemPosition = firstItemPosition[0]

            if (mVisibleItemPosition > 0) mApolloManager?.pause()
            else if (headerWasOff) mApolloManager?.play()
        }
    }

    /**
     * Enables the back callback and hides the bars. 100 ms later it moves the container from its
     * header parent into the activity view, with the player at full height and 0 width. The
     * orientation switches to sensor landscape at once.
     */
    private fun enterFullScreen() {
        mPlayerFullScreen = true
        mBackPressedCallback.isEnabled = true

        if (Build.VERSION.SDK_INT >= 30) {
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.decorView?.let {
                ViewCompat.getWindowInsetsController(it)
                    ?.hide(WindowInsetsCompat.Type.systemBars())
            }
        }

        // The move runs 100 ms later on the main thread, after the orientation request below has
        // been made.
        Handler(Looper.getMainLooper()).postDelayed({
            mViewParent.removeView(mContainer)

            ((requireActivity() as MMMainActivity).mActivityView).addView(mContainer)
            mPlayerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mPlayerView.layoutParams.width = 0
        }, 100)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Mirrors enterFullScreen: portrait first, then 100 ms later the container returns to
     * mViewParent with its saved params, and the player takes full width and 0 height. The bars
     * are shown again.
     */
    private fun exitFullScreen() {
        mPlayerFullScreen = false
        mBackPressedCallback.isEnabled = false

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        Handler(Looper.getMainLooper()).postDelayed({
            ((requireActivity() as MMMainActivity).mActivityView).removeView(mContainer)

            mViewParent.addView(mContainer, mPlayerLayoutParams)
            mPlayerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mPlayerView.layoutParams.height = 0
        }, 100)

        if (Build.VERSION.SDK_INT >= 30) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.decorView?.let {
                ViewCompat.getWindowInsetsController(it)
                    ?.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Host visibility drives playback. When the page turns visible, the channel player plays once
     * ready and the hide timer restarts, and the YouTube player plays once its view is ready. When
     * hidden, both pause. userVisible is stored first, so later onReady and PLAYER_READY see it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser

        if (isVisibleToUser) {
            if (playerIsInit) {
                mApolloManager?.play()

                mHandler.removeCallbacks(hideRunnable)
                mHandler.postDelayed(hideRunnable, 3000)
            }

            if (mYoutubeViewInitialized)
                mYouTubePlayer?.play()
        } else {
            mApolloManager?.pause()
            mYouTubePlayer?.pause()
        }
    }

    /**
     * Builds a new classic unit, swaps it into the header container and requests its content.
     */
    private fun initTaboola() {
        val taboolaUnit = getTaboolaUnit()
        mLlTaboola?.removeAllViews()
        mLlTaboola?.addView(taboolaUnit)
        taboolaUnit.fetchContent()
    }

    /**
     * Page URL, page type, placement name and mode come from PlacementInfo.homeProperties. The
     * listener overrides no callbacks.
     */
    private fun getTaboolaUnit(): TBLClassicUnit {
        val properties: PlacementInfo.HomeProperties = PlacementInfo.homeProperties()
        val classicPage: TBLClassicPage =
            Taboola.getClassicPage(properties.pageUrl, properties.pageType)
        return classicPage.build(
            context,
            properties.placementName,
            properties.mode,
            0,
            object : TBLClassicListener() {}
        )
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All setup happens in the lifecycle methods.
         */
        @JvmStatic
        fun newInstance(): MMFragment1RealTimeNewsList {
            return MMFragment1RealTimeNewsList()
        }
    }

}
