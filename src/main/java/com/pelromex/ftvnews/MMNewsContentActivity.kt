/*
 * Shows a swipeable pager of news items with a bottom bar for comment, previous, next and share,
 * plus a hot-news marquee, a text-size dialog, an AI-text overlay and a fullscreen container.
 * start() hands the news list over through the companion field mStaticJsonArrayNewsList and passes
 * every other setting as intent extras. onCreate moves that list into a working copy, clears the
 * field and gives the copy to the pager adapter. Page changes update the previous/next dimming and
 * the AI bot icon. onDestroy writes the working list back into the caller's list object, unless
 * that would shrink it.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.ButterKnife
import com.pelromex.api.AudioUtils
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.dto.MDMarquee
import com.pelromex.api.dto.MDNews
import com.pelromex.api.dto.MDResponseArray
import com.pelromex.custom.MarqueeView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Launch it through start(), because the news list is never put in the intent. Without the static
 * list, onCreate finishes at once.
 */
class MMNewsContentActivity : AppCompatActivity() {
    /**
     * The same list object the caller passed to start(). It is kept so onDestroy can write the
     * working list back into it, which code still holding that object will then see.
     */
    var mOriginalJsonArrayNewsList: ArrayList<MDNews>? = null
    /**
     * Working copy given to the adapter by setData. addAll copies references, so edits to an
     * item's fields, such as updateAiTxt, also show through the original list.
     */
    var mJsonArrayNewsList: ArrayList<MDNews> =
        ArrayList<MDNews>()
    /**
     * Index of the shown page. It starts from EXTRA_POSITION and is updated in onPageSelected, and
     * showAiTextDialog and checkBotVisible read it.
     */
    var mIntPosition: Int = 0
    var mStringCategory: String? = null
    private var mStringCategoryID: String? = null

    var mContext: Context = this

    @JvmField
    @BindView(R.id.textView_categoryName)
    var mTextViewCategoryName: TextView? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager2? = null

    @JvmField
    @BindView(R.id.toolbar)
    var mToolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.view_comment)
    var mViewComment: View? = null

    @JvmField
    @BindView(R.id.view_previous)
    var mViewPrevious: View? = null

    @JvmField
    @BindView(R.id.view_next)
    var mViewNext: View? = null

    @JvmField
    @BindView(R.id.view_share)
    var mViewShare: View? = null

    @JvmField
    @BindView(R.id.view_bottomBar)
    var mViewBottomBar: View? = null

    @JvmField
    @BindView(R.id.marqueeView)
    var mMarqueeView: MarqueeView? = null

    @JvmField
    @BindView(R.id.viewGroup_marqueeView)
    var mMarqueeViewGroup: View? = null


    @JvmField
    @BindView(R.id.iv_aiBot)
    var mIvAiBot: ImageView? = null

    @JvmField
    @BindView(R.id.iv_close_ai)
    var mIvClose: ImageView? = null

    @JvmField
    @BindView(R.id.webview_ai_text)
    var mWebViewAIText: WebView? = null

    @JvmField
    @BindView(R.id.group_ai_text)
    var mGroupAIText: Group? = null

    @JvmField
    @BindView(R.id.tv_ai_title)
    var mTvAITitle: TextView? = null

    @JvmField
    @BindView(R.id.view_ai_mask)
    var mViewAIMask: View? = null

    @JvmField
    @BindView(R.id.full_screen_view_container)
    var mFullScreenContainer: FrameLayout? = null

    /**
     * Built in onCreate with one of two constructors, depending on mBooleanIsNoMore.
     */
    private lateinit var mmFragmentPagerAdapterNewsContent: MMFragmentPagerAdapterNewsContent2
    private var mmToggleVideoViewAnimator: MMToggleViewAnimator? = null
    /**
     * The three paging values come from extras. The adapter gets them only when mBooleanIsNoMore
     * is false.
     */
    private var mIntPageTotal = 0
    private var mIntPageSize = 10
    private var mBooleanIsNoMore = true
    /**
     * View type from EXTRA_VIEW_TYPE. It decides whether share and comment are disabled, whether
     * the marquee is hidden, and which speech endpoint the audio item calls.
     */
    private var FRAME_TYPE_CATE = 0
    private var mStringProjPlanSn: String? = null
    /**
     * Kept so onDestroy can dispose the marquee subscription.
     */
    private var marqueeDisposable: Disposable? = null

    /**
     * Assigned in onCreate before the list check, so fullscreen and exitFullscreen can rely on it
     * whenever the content view exists.
     */
    private lateinit var windowInsetsController: WindowInsetsControllerCompat


    /**
     * Needs the animator that onCreate creates after the list check.
     */
    fun showView() {
        mmToggleVideoViewAnimator!!.showWithAnim()
    }

    fun hideView() {
        mmToggleVideoViewAnimator!!.hideWithAnim()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge. setupInsets then pads the root so content stays clear of the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(R.layout.activity_news_content)
        ButterKnife.bind(this)
        windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // After fullscreen hides the bars, a swipe shows them only for a moment.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // The list comes only through the static field, and it is cleared just below. A later
        // onCreate with no new start(), such as after recreation, therefore finds null and closes.
        if ( mStaticJsonArrayNewsList == null) {
            finish()
            return
        }
        setupInsets()

        mOriginalJsonArrayNewsList = mStaticJsonArrayNewsList
        mJsonArrayNewsList.addAll(mOriginalJsonArrayNewsList!!)

        // Releases the static reference once this instance holds the list, so the next start()
        // must supply its own.
        mStaticJsonArrayNewsList = null
        mmToggleVideoViewAnimator = MMToggleViewAnimator(
            findViewById(R.id.view_bottomBar),
            50)

        setSupportActionBar(mToolbar)

        mToolbar!!.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp)
        mToolbar!!.setNavigationOnClickListener { onBackPressed() }

        supportActionBar!!.setTitle("")

        mStringCategory = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        mStringCategoryID = intent.getStringExtra(EXTRA_CATEGORY_ID)
        mIntPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        // A missing extra gives 0 here, which replaces the field's initial 10. start() also
        // defaults pageSize to 0.
        mIntPageSize = intent.getIntExtra(EXTRA_PAGE_SIZE, 0)
        mIntPageTotal = intent.getIntExtra(EXTRA_PAGE_TOTAL, 0)
        // Defaults to true when absent, which selects the adapter without paging information.
        mBooleanIsNoMore = intent.getBooleanExtra(EXTRA_IS_NO_MORE, true)
        FRAME_TYPE_CATE = intent.getIntExtra(EXTRA_VIEW_TYPE, 0)
        mStringProjPlanSn = intent.getStringExtra(EXTRA_PROJ_PLAN_SN)

        // English news greys out and disables both share and comment.
        if (FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ENGLISH) {
            mViewShare!!.alpha = 0.4f
            mViewShare!!.isEnabled = false
            mViewComment!!.alpha = 0.4f
            mViewComment!!.isEnabled = false
        }
        // Author articles hide the marquee bar.
        if (FRAME_TYPE_CATE == MMFragmentSubMenuFrame.FRAME_TYPE_CATE_AUTHOR_ARTICLE) {
            if (mMarqueeViewGroup != null) {
                mMarqueeViewGroup!!.visibility = View.GONE
            }
        }
        mTextViewCategoryName!!.setText(mStringCategory)

        // With no more pages, the adapter gets only the category. Otherwise it also gets the page
        // total, page size and plan serial.
        mmFragmentPagerAdapterNewsContent = if (mBooleanIsNoMore) {
            MMFragmentPagerAdapterNewsContent2(
                this,
                mContext,
                this,
                mStringCategoryID,
                mStringCategory)
        }
        else {
            MMFragmentPagerAdapterNewsContent2(
                this,
                mContext,
                this,
                mStringCategoryID,
                mStringCategory,
                mIntPageTotal,
                mIntPageSize,
                mStringProjPlanSn
            )
        }
        mmFragmentPagerAdapterNewsContent.setFrameTypeCate(FRAME_TYPE_CATE)

        mmFragmentPagerAdapterNewsContent.setData(mJsonArrayNewsList)
        mViewPager!!.setAdapter(mmFragmentPagerAdapterNewsContent)
        // Runs after setAdapter, so the requested position exists in the adapter.
        mViewPager!!.setCurrentItem(mIntPosition)

        // Sets the starting dim state directly for the initial position.
        updatePnNStatus(mIntPosition)
        mViewPager!!.setOffscreenPageLimit(1)
        // 滑動 viewPager 出現 ai 或 消失
        mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // mIntPosition is updated before checkBotVisible, because that method reads the field
            // instead of the argument.
            override fun onPageSelected(position: Int) {
                updatePnNStatus(position)
                mIntPosition = position
                Log.d("Vale", "onPageSelected " + position)
                checkBotVisible()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        getMarqueeHotNews()

        // The bot icon toggles the overlay. The close icon and the mask both just hide it.
        mIvAiBot?.setOnClickListener {
            showAiTextDialog()
        }

        mIvClose?.setOnClickListener {
            mGroupAIText?.visibility = View.GONE
        }

        mViewAIMask?.setOnClickListener {
            mGroupAIText?.visibility = View.GONE
        }
    }

    /**
     * Pads the root by the system-bar insets and gives the fullscreen container a bottom margin
     * equal to the bottom inset. For example, a 48 px navigation bar gives the root 48 px bottom
     * padding and the container a 48 px bottomMargin. Returning CONSUMED stops the insets from
     * reaching the children, so they are not applied twice.
     */
    private fun setupInsets() {

        val root = findViewById<View>(R.id.root_Layout)
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                view.updatePadding(
                    left    = systemBars.left,
                    top     = systemBars.top,
                    right   = systemBars.right,
                    bottom  = systemBars.bottom
                )

                val minHeight = systemBars.bottom


                // 設置 mFullScreenContainer  的 底部 margin 高度
                val container = mFullScreenContainer
                if (container != null) {
                    val params = container.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        params.bottomMargin = minHeight
                    }
                    container.layoutParams = params
                }

                WindowInsetsCompat.CONSUMED
            }
    }


    /**
     * Inflates no items here. Returning true still lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // Speech is requested for the item at the pager's current index, and the reply goes to
        // OnOptionsItemSelectedCallBack.
        if (id == R.id.action_audio) {
            val callBack: MMAPI.MMCustomCallBack = OnOptionsItemSelectedCallBack()
            // Articles request article speech and sorted news requests news speech. Other types
            // do nothing, but the item is still reported as handled.
            when (FRAME_TYPE_CATE) {
                MMFragmentSubMenuFrame.FRAME_TYPE_CATE_ARTICLE -> {
                    val mdNews = mJsonArrayNewsList[mViewPager!!.currentItem]
                    val newsId = mdNews.iD
                    MMAPI.getInstance(mContext).getArticleSpeakContent(newsId, callBack)
                }
                MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS -> {
                    val mdNews = mJsonArrayNewsList[mViewPager!!.currentItem]
                    val newsId = mdNews.iD
                    MMAPI.getInstance(mContext).getNewsSpeakContent(newsId, callBack)
                }
                // todo 其它沒對應就先空
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    fun setTextSize(view: View?) {
        showTextSettingDialog()
    }

    /**
     * Both seek bars start from the stored settings and share one listener, which tells them apart
     * by view id. Each change is applied at once to the header view of the adapter's current
     * fragment, and nothing happens while that fragment is null.
     */
    private fun showTextSettingDialog() {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_text_setting, findViewById<ViewGroup?>(R.id.dialog))


//textsize 文章內容 文字 大小
//text line height 文章內容 行距
        val seekBarTextSize = dialogLayout.findViewById<SeekBar?>(R.id.seekBar_textSize)
        val seekBarTextLineHeight = dialogLayout.findViewById<SeekBar?>(R.id.seekBar_lineHeight)
        seekBarTextSize!!.setProgress(MMFavor.getInstance().setting.getWebViewTextSize())
        seekBarTextLineHeight!!.setProgress(MMFavor.getInstance().setting.getWebViewTextLineHeight())

        val listener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val currentFragment = mmFragmentPagerAdapterNewsContent.getCurrentFragment()
                Logger.d(mViewPager!!.currentItem)
                if (currentFragment != null) {
                    val id = seekBar.getId()
                    if (id == R.id.seekBar_textSize) {
                        (currentFragment as MMFragmentNewsContent).mmNewsContentHeaderView
                            .setWebViewTextSize(progress)
                    } else if (id == R.id.seekBar_lineHeight) {
                        (currentFragment as MMFragmentNewsContent).mmNewsContentHeaderView
                            .setWebViewLineHeight(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }
        seekBarTextSize.setOnSeekBarChangeListener(listener)
        seekBarTextLineHeight.setOnSeekBarChangeListener(listener)

        // Shown without buttons, so the dialog exists only while it is open.
        val myAlertDialog = AlertDialog.Builder(this, R.style.MyCustomDialog90)
        myAlertDialog.setView(dialogLayout)
        myAlertDialog.show()
    }

    /**
     * Works as a toggle. A visible overlay is hidden. Otherwise the current item's aiReadTxt is
     * wrapped in an HTML page sized from the stored settings, and the overlay appears once the
     * page has loaded. For example, text size 3 gives a title of 3*2+12 = 18 dip and a text zoom
     * of 3*10+80 = 110 percent. Line height 4 gives a body line-height of 4*2+20 = 28 px.
     */
    private fun showAiTextDialog() {
        if (mGroupAIText != null) {
            if (mGroupAIText?.visibility == View.VISIBLE) {
                mGroupAIText?.visibility = View.GONE
            } else {
                if (mWebViewAIText != null) {
                    val webViewTextSize = MMFavor.getInstance().setting.getWebViewTextSize()
                    val webViewTextLineHeight =
                        MMFavor.getInstance().setting.getWebViewTextLineHeight()

                    if (mTvAITitle != null) {
                        mTvAITitle?.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (webViewTextSize * 2 + 12).toFloat()
                        )
                    }

                    var settings = mWebViewAIText!!.getSettings()
                    settings.setTextZoom(webViewTextSize * 10 + 80)

                    var contentURL =
                        "<html> \n" + "<head> \n" + "<script src=\"https://www.newsportal.example/js/jquery.min.js\"></script><script src=\"https://www.newsportal.example/js/jquery.fitvids.js\"></script><link rel=stylesheet type=\"text/css\" href=\"https://www.newsportal.example/css/style-m.css\"><script> $(document).ready(function(){ $(\".fitVids\").fitVids(); }); </script><style type=\"text/css\"> \n" + "body {line-height: " + (webViewTextLineHeight * 2 + 20) + "px; background-color: white; }\n" + "</style> \n" + "</head> \n" + "<body><div  class=\"fitVids\">" + mJsonArrayNewsList[mIntPosition].aiReadTxt + "</div></body> \n" + "</html>"

                    Logger.d(contentURL)
                    // The base URL is the origin for relative references in the HTML. The null
                    // history URL adds no history entry.
                    mWebViewAIText!!.loadDataWithBaseURL(
                        "http://www.newsportal.example",
                        contentURL,
                        "text/html",
                        "UTF-8",
                        null
                    )
                    // The group is made visible only after onPageFinished, so the overlay does not
                    // open empty.
                    mWebViewAIText!!.setWebViewClient(object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (mGroupAIText != null) {
                                if (mGroupAIText?.visibility == View.VISIBLE) {

                                } else {
                                    mGroupAIText?.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                }
            }
        }
    }


    fun comment(view: View?) {
        // Opens the comment screen for the item at the pager's current index.
        MMNewsCommentActivity.start(mContext, mJsonArrayNewsList[mViewPager!!.currentItem])
    }

    /**
     * ViewPager2 clamps the index to the adapter range, so pressing previous on the first page
     * stays at 0. The buttons are only dimmed, never disabled.
     */
    fun previousPage(view: View?) {
        mViewPager!!.setCurrentItem(mViewPager!!.currentItem - 1)
    }

    fun nextPage(view: View?) {
        mViewPager!!.setCurrentItem(mViewPager!!.currentItem + 1)
    }

    /**
     * Shares the title and web link on two lines, and trimIndent removes the shared leading
     * indent. The flags open the chooser target as a new document in its own task.
     */
    fun share(view: View?) {
        val mdNews = mJsonArrayNewsList[mViewPager!!.currentItem]

        val title = mdNews.title
        val shortLink = mdNews.webLink
        val intent = Intent()
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, """
     $title
     $shortLink
     """.trimIndent())
        intent.setType("text/plain")
        startActivity(Intent.createChooser(intent, null))
    }


    override fun onPause() {
        super.onPause()
        // Calls AudioUtils shutUp on every pause, so reading aloud does not go on after the
        // activity leaves the foreground.
        AudioUtils.getInstance().shutUp()
    }


    /**
     * Dims (alpha 0.4) previous on index 0 and next on the last index. With 5 items, position 4
     * dims only next. With one item, or an empty list where maxIndex is 0, position 0 dims both.
     */
    fun updatePnNStatus(position: Int) {
        val maxIndex = if (mJsonArrayNewsList.size > 0) mJsonArrayNewsList.size - 1 else 0
        if (position == 0) {
            mViewPrevious!!.alpha = 0.4f
        } else {
            mViewPrevious!!.alpha = 1f
        }
        if (position == maxIndex) {
            mViewNext!!.alpha = 0.4f
        } else {
            mViewNext!!.alpha = 1f
        }
    }


    /**
     * Disposes the marquee subscription first, so its callback cannot touch views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        marqueeDisposable?.dispose()

        if (mOriginalJsonArrayNewsList != null) {
            // Locks on the caller's list object, so other code that locks the same object waits
            // while it is rewritten.
            synchronized(mOriginalJsonArrayNewsList!!) {
                // When the original list is larger, it is left as it was. Otherwise its items are
                // replaced by the working list. For example, an original of 10 items and a working
                // list of 20 leaves the original with those 20 items.
                if (mOriginalJsonArrayNewsList!!.size > mJsonArrayNewsList.size) {

                } else {
                    val length = mOriginalJsonArrayNewsList!!.size
                    run {
                        var i = 0
                        while (i < length) {
                            mOriginalJsonArrayNewsList!!.removeAt(0)
                            i++
                        }
                    }
                    mOriginalJsonArrayNewsList!!.addAll(mJsonArrayNewsList)
                }
            }
        }

        super.onDestroy()
    }

    /**
     * Resumes flipping only when the marquee exists, is not already flipping and has children.
     * onStop stops it again.
     */
    override fun onStart() {
        super.onStart()
        if (mMarqueeView != null && mMarqueeView!!.isFlipping()) {
            return
        }
        if (mMarqueeView != null && mMarqueeView!!.getChildCount() == 0) {
            return
        }
        if (mMarqueeView != null) mMarqueeView!!.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        if (mMarqueeView != null) mMarqueeView!!.stopFlipping()
    }

    fun getMarqueeHotNews() {
        // Results arrive on the main thread. Each emission replaces the marquee items and its
        // click listener, and errors are only logged.
        marqueeDisposable = MMAPI.getInstance().getMarqueeHotNewsIf5Minutes().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { mdMarquees: ArrayList<MDMarquee> ->
                mMarqueeView!!.setMarqueeData(mdMarquees)
                mMarqueeView!!.setOnItemClickListener(
                    MarqueeView.OnItemClickListener { i: Int, marquee: MDMarquee ->
                        val cate = marquee.cate

                        val newsId = marquee.iD
                        val links = marquee.links

                        // A news entry opens the single news item keyed by its ID. A web entry
                        // opens its link through ChromeIntentUtils. Any other cate is ignored.
                        if (cate == MDMarquee.MARQUEE_CATE_NEWS) {
                            try {
                                openSingleNews(newsId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (cate == MDMarquee.MARQUEE_CATE_WEB) {
                            // Here, this is the activity, because the listener is a SAM lambda.
                            ChromeIntentUtils.launch(links, this)
                        }
                    })
            }, Consumer { throwable: Throwable? ->
                Logger.e(
                    throwable,
                    ""
                )
            })
    }

    /**
     * Fetches the news content for the given ID and, when the response's iTEM list is not empty,
     * opens a new instance of this activity. It opens as sorted news, with category 新聞, an empty
     * category ID and position 0. The start() defaults mean no paging: total 0, size 0 and
     * isNoMore true.
     */
    fun openSingleNews(eksn: String?) {
        MMAPI.getInstance().getNewsContent_(eksn).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { mdResponseArray: MDResponseArray<MDNews> ->
                val mNewsList = mdResponseArray.iTEM
                if (mNewsList != null && mNewsList.size > 0) {
                    MMNewsContentActivity.start(this, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, "新聞", "", mNewsList, 0)
                }
            }, Consumer { throwable: Throwable? ->
                Logger.e(
                    throwable,
                    ""
                )
            })
    }

    /**
     * position must be a valid index into the working list. checkBotVisible then decides the icon
     * from the new text.
     */
    fun updateAiTxt(position: Int, text: String) {
        mJsonArrayNewsList[position].aiReadTxt = text
    }

    /**
     * The bot icon is visible only when the current item's aiReadTxt is not empty. Checking the
     * visibility first skips setting the state it already has.
     */
    fun checkBotVisible() {
        Log.d("Vale", "checkBot " + mIntPosition)
        if (mJsonArrayNewsList[mIntPosition].aiReadTxt.length == 0) {
            if (mIvAiBot != null) {
                if (mIvAiBot?.visibility == View.VISIBLE) {
                    mIvAiBot?.visibility = View.GONE
                }
            }
        } else {
            if (mIvAiBot != null) {
                if (mIvAiBot?.visibility == View.VISIBLE) {
                } else {
                    mIvAiBot?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Puts the view at index 0 of the container, filling it, and then hides the system bars. The
     * view must have no parent, because addView rejects a view that is already attached.
     */
    fun fullscreen(view: View) {
        mFullScreenContainer!!.visibility = View.VISIBLE


        // 创建布局参数，可以设置全屏属性
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        mFullScreenContainer!!.addView(
            view,
            0,
            params
        )
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Removes every child of the container, not just the view added by fullscreen, and brings the
     * system bars back.
     */
    fun exitFullscreen() {
        mFullScreenContainer!!.visibility = View.GONE
        mFullScreenContainer!!.removeAllViews(
        )
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    companion object {
        private const val EXTRA_NEWS =                      "EXTRA_NEWS"
        /**
         * Hands the list to the next onCreate without putting it in the intent. start() sets it
         * and onCreate clears it.
         */
        var mStaticJsonArrayNewsList: ArrayList<MDNews>? =  null

        private const val EXTRA_POSITION =                  "EXTRA_POSITION"

        private const val EXTRA_CATEGORY_NAME =             "EXTRA_CATEGORY_NAME"
        private const val EXTRA_CATEGORY_ID =               "EXTRA_CATEGORY_ID"

        val EXTRA_PAGE_SIZE =                               "EXTRA_PAGE_SIZE"
        val EXTRA_PAGE_TOTAL =                              "EXTRA_PAGE_TOTAL"
        val EXTRA_IS_NO_MORE =                              "EXTRA_IS_NO_MORE"


        private const val EXTRA_IS_ENGLISH =                "EXTRA_IS_ENGLISH"
        private const val EXTRA_VIEW_TYPE =                 "EXTRA_VIEW_TYPE"
        val EXTRA_PROJ_PLAN_SN =                            "EXTRA_PROJ_PLAN_SN"

        /**
         * The static list is set before startActivity, so onCreate can find it. With only the
         * required arguments, the page total and page size are 0 and isNoMore is true, so the
         * adapter is built without paging information.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            view_type: Int,
            category: String?,
            categoryID: String?,
            newsList: ArrayList<MDNews>?,
            position: Int,
            pageTotal: Int = 0,
            pageSize: Int = 0,
            isNoMore: Boolean = true,
            projPlanSN: String? = null,
        )  {
            val intent = Intent(context, MMNewsContentActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            mStaticJsonArrayNewsList = newsList

            intent.putExtra(EXTRA_CATEGORY_NAME, category)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryID)
            intent.putExtra(EXTRA_VIEW_TYPE, view_type)
            intent.putExtra(EXTRA_PROJ_PLAN_SN, projPlanSN)

            intent.putExtra(EXTRA_PAGE_SIZE, pageSize)
            intent.putExtra(EXTRA_PAGE_TOTAL, pageTotal)
            intent.putExtra(EXTRA_IS_NO_MORE, isNoMore)

            context.startActivity(intent)
        }
    }
}
