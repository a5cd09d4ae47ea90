/*
 * Runs the main screen: a toolbar with a side drawer, a bottom navigation bar and a frame that
 * shows one tab fragment at a time. onCreate binds the views and registers a fragment lifecycle
 * callback that keeps mListFragment matched to the attached fragments. It then builds the drawer
 * menu list from saved settings, with a footer link list, and opens the news tab. The bottom bar,
 * the options menu, the drawer rows and the search button all call selectTab, which opens a new
 * page, shows the guide or a web page, or hides the tracked fragments and shows or adds the
 * fragment tagged with the menu id. The activity also opens a single news item when an "id" extra
 * arrives, shows an image guide in StfalconImageViewer, and offers a restart once a Play in-app
 * update has downloaded.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.SnackbarUtils
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.dto.MDPhoto
import com.pelromex.api.dto.MDNews
import com.pelromex.api.dto.MDResponseArray
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.imageviewer.GuideOverlayView
import com.pelromex.ftvnews.member.MemberFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

/**
 * Menu ids used by selectTab. Their string forms double as fragment tags (100 becomes "100"), and
 * all of them exceed 99, so selectTab builds their fragments in the fixed-id branch instead of the
 * channel branch.
 */
private const val id_authors = 107
private const val id_news = 100
private const val id_tv = 114
private const val id_live = 101
private const val id_search = 199
private const val id_viewGuide = 116
private const val id_viewPrivacy = 117

class MMMainActivity : AppCompatActivity(),NavigationView.OnNavigationItemSelectedListener,
    MMFragmentSubMenuFrame.OnFragmentInteractionListener, InstallStateUpdatedListener {
    /**
     * Holds the activity itself and is passed to the adapters, the image viewer builder and
     * MMNewsContentActivity.start.
     */
    var mContext: Context = this

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.fab)
    var mFAB: FloatingActionButton? = null

    @JvmField
    @BindView(R.id.toolbar)
    var mToolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.appbar)
    var mAppBarLayout: AppBarLayout? = null

    @JvmField
    @BindView(R.id.textView_title)
    var mTextViewTitle: TextView? = null

    @JvmField
    @BindView(R.id.imageView_logo)
    var mImageViewLogo: ImageView? = null

    @JvmField
    @BindView(R.id.imageView_start)
    var mImageViewStart: ImageView? = null

    @JvmField
    @BindView(R.id.drawer_layout)
    var mDrawerLayout: DrawerLayout? = null

    @JvmField
    @BindView(R.id.bottom_navigation)
    var mBottomNavigationView: BottomNavigationView? = null

    @JvmField
    @BindView(R.id.coordinatorLayout)
    var mCoordinatorLayout: CoordinatorLayout? = null

    @JvmField
    @BindView(R.id.full_screen_view_container)
    var mFullScreenContainer: FrameLayout? = null

    /**
     * Drawer menu adapter. Its mmMenuItems list is also what selectTab searches to find a menu
     * id's name and channel, so it must exist before the first selectTab call.
     */
    private var mmMenuNormalRecyclerViewAdapter: MMMenuNormalRecyclerViewAdapter? = null

    /**
     * Wraps the menu adapter so the custom link list can be attached as a footer below the menu
     * rows.
     */
    lateinit var mHeaderAndFooterRecyclerViewAdapter: HeaderAndFooterRecyclerViewAdapter
    /**
     * Read from the RecyclerView before the adapter is set and put back afterwards, with change
     * animations turned on when it is a SimpleItemAnimator.
     */
    private var mCachedAnimator: RecyclerView.ItemAnimator? = null

    /**
     * Top-level fragments currently attached, kept current by the lifecycle callback in onCreate.
     * selectTab hides each one before showing the chosen tab.
     */
    var mListFragment: MutableList<Fragment>? = null
    /**
     * The content frame, taken from the decor view at the end of onCreate.
     */
    lateinit var mActivityView:FrameLayout
    /**
     * Created and given this activity as its listener in onCreate, and used by
     * popupSnackbarForCompleteUpdate to install the update. It must not be read before onCreate.
     */
    private lateinit var appUpdateManager: AppUpdateManager



    override fun onStart() {
        super.onStart()
    }

    /**
     * Order matters here. Views must be bound before onNewIntent and the inset setup use them, and
     * the menu adapter must be built before selectTab(id_news), which dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. setupWindowInsets then pads the views by the
        // bar sizes.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        // Handles the launching intent the same way as a later one, so an "id" extra opens that
        // news item on a cold start as well.
        onNewIntent(intent)

        setupWindowInsets()
        mListFragment = mutableListOf()
        val fm: FragmentManager = getSupportFragmentManager()
        // The false argument limits the callback to fragments of this manager, not their child
        // fragments.
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(
                fm: FragmentManager,
                f: Fragment,
                context: Context,
            ) {
                super.onFragmentAttached(fm, f, context)
                mListFragment?.add(f)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                mListFragment?.remove(f)
            }
        }, false)

        // 以 ActionBar 或 ActionBarActivity 來說就是呼叫 getSupportActionBar
        // 以 Activity 來說就是呼叫 getActionBar
        setSupportActionBar(mToolbar)
        mActionBar = getSupportActionBar()
        // Shows a snackbar whose action does nothing.
        mFAB!!.setOnClickListener{ view:View ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }

        // Links the drawer to the toolbar's navigation button. syncState, called after the
        // listener is set, makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, mDrawerLayout, mToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        mDrawerLayout!!.setDrawerListener(toggle)

        toggle.syncState()

        mCachedAnimator = mRecyclerView!!.getItemAnimator()
        // A single-column vertical staggered grid, so the menu lays out as a plain vertical list.
        val layoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)
        mmMenuNormalRecyclerViewAdapter = MMMenuNormalRecyclerViewAdapter(mContext)

// 添加header以及footer，不需要footer的則無需添加
        mHeaderAndFooterRecyclerViewAdapter = HeaderAndFooterRecyclerViewAdapter(mmMenuNormalRecyclerViewAdapter)
        val mmCustomLinkListRecyclerView: RecyclerView = RecyclerView(mContext)
        mmCustomLinkListRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        val mmCustomLinkListRecyclerViewAdapter: MMCustomLinkListRecyclerViewAdapter = MMCustomLinkListRecyclerViewAdapter(
            mContext)
        mmCustomLinkListRecyclerViewAdapter.load(null)
        // 或者直接添加View類型的item
        mmCustomLinkListRecyclerView.setAdapter(mmCustomLinkListRecyclerViewAdapter)
        // The link list sits below the menu items as the wrapper's footer row.
        mHeaderAndFooterRecyclerViewAdapter.addFooterView(mmCustomLinkListRecyclerView)

// 3. 設置Adapter
        mRecyclerView!!.setLayoutManager(layoutManager);
        mRecyclerView!!.setAdapter(mHeaderAndFooterRecyclerViewAdapter)
        mRecyclerView!!.setItemAnimator(mCachedAnimator)
        if ((mCachedAnimator is SimpleItemAnimator)) {
            (mCachedAnimator as SimpleItemAnimator).setSupportsChangeAnimations(true)
        }

        // The toolbar title is hidden because selectTab shows either the logo or mTextViewTitle
        // instead.
        mActionBar!!.setDisplayShowTitleEnabled(false)
        mToolbar!!.setNavigationIcon(R.drawable.menu);

        // Opens the news tab first. The bottom bar listener is attached after this call, so the
        // initial selection does not pass through it.
        selectTab(id_news)

        // Maps bottom bar items to tab ids. The member and topic items use fixed MMMenuItem ids.
        // Returning true lets the bar mark the tapped item as selected.
        mBottomNavigationView!!.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_news -> selectTab(id_news)
                R.id.action_tv -> selectTab(id_tv)
                R.id.action_live -> selectTab(id_live)
                R.id.action_member -> selectTab(MMMenuItem.MENU_ID_FIXED_MENU_MEMBER)
                R.id.action_topic -> selectTab(MMMenuItem.MENU_ID_FIXED_MENU_PROJ_PLAN)
            }
            true
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(this)

        mActivityView=this.window.decorView.findViewById(android.R.id.content)
    }

    // Pads the content below the system bars and keeps the drawer's navigation view clear of them
    private fun setupWindowInsets() {
        // The coordinator gets the left, top and right insets as padding, while the bottom inset
        // becomes the full-screen container's bottom margin. For example, a 24px status bar and a
        // 48px navigation bar give a top padding of 24 and a margin of 48. The insets are returned
        // unconsumed, so child views still receive them.
        mCoordinatorLayout?.let { coordinatorLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { view, windowInsets ->
                val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(insets.left, insets.top, insets.right, 0)
                mFullScreenContainer?.let { container ->
                    val params = container.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.bottomMargin = insets.bottom
                    container.layoutParams = params
                }
                windowInsets
            }
        }
        mDrawerLayout?.let { drawer ->
            ViewCompat.setOnApplyWindowInsetsListener(drawer) { v, insets ->
                val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The drawer's first child is taken as the NavigationView. It keeps its side
                // padding but gains the top and bottom bar heights, so its items stay clear of the
                // bars.
                val navigationView = drawer.getChildAt(0) as? NavigationView
                navigationView?.setPadding(
                    navigationView.paddingLeft,
                    systemBars.top,
                    navigationView.paddingRight,
                    systemBars.bottom
                )
                insets
            }
        }
    }

    /**
     * A back press first closes an open drawer. With no drawer open, enabled dispatcher callbacks
     * take the press. Otherwise a snackbar asks the user to confirm, and its action forwards the
     * press to the dispatcher.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                super.onBackPressed()
            } else {
                SnackbarUtils.with(mCoordinatorLayout!!)
                    .setAction("是") { onBackPressedDispatcher.onBackPressed() }
                    .setBgColor(ContextCompat.getColor(this, R.color.mm_color_gray_E6EBF0))
                    .setMessageColor(ContextCompat.getColor(this, R.color.mm_color_blue_004095))
                    .setMessage("確定要關閉晨光台嗎")
                    .show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main2, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id: Int = item.getItemId()



        // Live and search from the options menu open as separate pages (isNewPage is true). The
        // result from super is still returned.
        when (id) {
            R.id.action_live -> selectTab(id_live, true)
            R.id.action_search -> selectTab(id_search, true)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Drawer item selections only close the drawer. Returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Only intents that carry an "id" extra are handled, and only a non-empty id is fetched and
     * opened.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent.hasExtra("id")) {
            super.onNewIntent(intent)
            val id = intent.getStringExtra("id")
            if (!TextUtils.isEmpty(id)) {
                openSingleNews(id)
            }
        }
    }

    /**
     * Fetches the news content for the id. A non-empty result opens MMNewsContentActivity at index
     * 0 of the returned list under the sorted-news frame type. Errors are only logged.
     */
    fun openSingleNews(newsId:String?){
        MMAPI.getInstance().getNewsContent_(newsId).subscribe({ news: MDResponseArray<MDNews> ->
            val (_, list) = news
            if (list != null && list.size > 0) {
                MMNewsContentActivity.start(mContext, MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, "新聞", "", list, 0)
            }
        }
        ) { e: Throwable? -> Logger.e(e,"") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }
    /**
     * Switches the screen to the menu id's content. When isNewPage is true and a menu item
     * matches, it starts MMNewPageActivity and returns. If nothing matches, for example id_live
     * from the options menu when the saved menu lacks it, the tab is switched in place instead.
     * Switching in place hides every tracked fragment, sets the title or logo, logs analytics,
     * then shows the fragment tagged with the id or creates it.
     */
    fun selectTab(menuId: Int, isNewPage:Boolean=false) {
        mDrawerLayout!!.closeDrawer(GravityCompat.START)

        val mmMenuNormalRecyclerViewAdapter = mmMenuNormalRecyclerViewAdapter!!
        // Copied so that adding the search entry leaves the adapter's own list unchanged.
        val mmMenuItems: java.util.ArrayList<MMMenuItem> = java.util.ArrayList(mmMenuNormalRecyclerViewAdapter.mmMenuItems!!)

        // The search entry lets id_search find a name and open as a new page like any other menu
        // item.
        mmMenuItems.add(MMMenuItem(id_search, "搜尋"))

        // Defaults when no item matches: an empty name makes the logo show, and channel stays -1.
        var fragmentName = ""
        var channel = -1

        if(menuId==id_viewGuide){
            showGuide()
            return
        }
        if(menuId== id_viewPrivacy){
            ChromeIntentUtils.launch("https://www.news-portal.example/privacy",mContext)
            return
        }


        // The first item with a matching id wins. Its name becomes the title and its cateType
        // becomes the channel.
        for(item in mmMenuItems){
            if(item.menuId==menuId){
                fragmentName = item.name
                channel=item.cateType
                if(isNewPage) {
                    MMNewPageActivity.start(this, item)
                    return
                }
                break
            }
        }
        val fragmentTagKey = menuId.toString()


        mImageViewLogo!!.visibility=View.GONE
        mTextViewTitle!!.visibility=View.GONE


        Logger.d(menuId)
        // The news and tv fragments are removed when leaving them. As a result, findFragmentByTag
        // misses them next time, and they are rebuilt.
        for(fragment in mListFragment!!){
            fragment?.let {
                // Switching to any tab other than news removes the news and tv fragments (not the
                // one being selected) instead of only hiding them, so they are built fresh when next
                // selected.
                if(menuId != id_news && it.tag != fragmentTagKey && (it.tag == id_news.toString() || it.tag ==id_tv.toString()) ) {
                    this.getSupportFragmentManager().beginTransaction().remove(it).commit()
                }
                    // Every tracked fragment is hidden, including the target. The target is shown
                    // again at the end of this method.
                    this.getSupportFragmentManager().beginTransaction().hide(it).commit()
            }
        }

        // Search shows a fixed title, news shows the logo, and any other id shows the matched
        // item's name, or the logo if nothing matched.
        when(menuId){
            id_search->{
                mTextViewTitle!!.setText("搜尋新聞")
                mTextViewTitle!!.visibility=View.VISIBLE
            }
            id_news->{mImageViewLogo!!.visibility=View.VISIBLE}
            else->{if(fragmentName.length==0){mImageViewLogo!!.visibility=View.VISIBLE
            } else {mTextViewTitle!!.setText(fragmentName) ;mTextViewTitle!!.visibility=View.VISIBLE}}
        }
        // Logs analytics events only for the live list and the topic list.
        when(menuId){
            id_live-> MMEventLogger.getInstance().log直播列表(this)
            MMMenuItem.MENU_ID_FIXED_MENU_PROJ_PLAN-> MMEventLogger.getInstance().log專題列表(this)
        }

        // Reuses a fragment already added under this tag, which keeps its state, rather than
        // building a new one.
        var fragment: Fragment? = this.getSupportFragmentManager().findFragmentByTag(fragmentTagKey)
        if(fragment==null){
            // Ids above 99 map to fixed fragments, and an unknown fixed id yields null, so nothing
            // is added. Lower ids are channels: for example, id 5 with cateType 3 becomes
            // MMFragmentSubMenuFrame.newInstance(3, 5) tagged "5".
            fragment=when  {
                menuId>99-> when(menuId){
                    id_news-> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_SORTED_NEWS, -1)
                    id_tv-> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_NEW_VIDEO)
                    id_authors-> MMFragmentAuthorsList()
                    id_live-> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_LIVE)
                    MMMenuItem.MENU_ID_FIXED_MENU_PROJ_PLAN-> MMFragment3ProjPlan()
                    MMMenuItem.MENU_ID_FIXED_MENU_IMAGE-> MMFragmentSubMenuFrame.newInstance(MMFragmentSubMenuFrame.FRAME_TYPE_CATE_NEW_PHOTO)
                    MMMenuItem.MENU_ID_FIXED_MENU_MEMBER-> MemberFragment()
                    MMMenuItem.MENU_ID_FIXED_MENU_ENGLISH_NEWS-> MMFragment1SortedNewsList.newInstance(true)
                    MMMenuItem.MENU_ID_FIXED_MENU_PROGRAM_TIME-> MMFragmentChannelProgram()
                    MMMenuItem.MENU_ID_FIXED_MENU_I_WANT_BROKE-> MMFragmentIWantBroke()
                    MMMenuItem.MENU_ID_FIXED_MENU_WHERE_GIFT-> MMFragmentActivity.newInstance()
                    MMMenuItem.MENU_ID_FIXED_MENU_SETTING-> MMFragmentSettings()
                    id_search-> MMFragment99SearchNewsList()
                    else -> null
                }
                 else-> MMFragmentSubMenuFrame.newInstance(channel,menuId)
            }
            Logger.d("HERE")
            // The fragment is added into R.id.frameLayout under the id's tag, so the next
            // selection of the same id finds it.
            fragment?.let {this.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, it, fragmentTagKey).commit()}
        }else{
            this.getSupportFragmentManager().beginTransaction().show(fragment).commit()
        }
    }

    /**
     * Drawer menu list. As an inner class it reaches the activity's finish and selectTab.
     */
    inner class MMMenuNormalRecyclerViewAdapter constructor(mContext: Context) :
        RecyclerView.Adapter<MMMenuNormalRecyclerViewAdapter.NormalViewHolder>() {
        private val mContext: Context
        private val TYPE = JsonObject()
        var mmMenuItems: java.util.ArrayList<MMMenuItem>? = java.util.ArrayList<MMMenuItem>()
        private val mLayoutInflater: LayoutInflater
        private var mFragment: Fragment? = null

        init {
            this.mContext = mContext
            mLayoutInflater = LayoutInflater.from(
                mContext
            )
            // The menu comes from saved settings. A null result finishes the activity but still
            // leaves an empty list.
            mmMenuItems = MMFavor.getInstance().setting.getMainMenu()
            if(mmMenuItems==null){
                finish()
                // onCreate goes on into selectTab, which reads the list.
                mmMenuItems = java.util.ArrayList()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
            return NormalViewHolder(
                mLayoutInflater.inflate(
                    R.layout.view_menu,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(viewHolder: NormalViewHolder, position: Int) {
            // Each row mirrors the item's isSelected flag as the hovered state on the row, icon
            // and text. Alpha is reset to 1 because views are recycled.
            viewHolder.mImageViewMenuIcon!!.setImageResource(mmMenuItems!![position].getDrawableResource())
            viewHolder.mTextViewNenuName!!.setText(mmMenuItems!![position].name)
            viewHolder.mLinearLayout!!.setHovered(mmMenuItems!![position].isSelected)
            viewHolder.mImageViewMenuIcon!!.setHovered(mmMenuItems!![position].isSelected)
            viewHolder.mTextViewNenuName!!.setHovered(mmMenuItems!![position].isSelected)
            viewHolder.itemView.setAlpha(1f)
            // The position is read at click time rather than bind time, so it reflects where the
            // row sits when tapped. The tapped item opens as a new page.
            viewHolder.mLinearLayout!!.setOnClickListener {
                selectTab(
                    mmMenuItems!![viewHolder.getAdapterPosition()].menuId,true
                );
            }
        }

        override fun getItemCount(): Int {
            return mmMenuItems!!.size
        }

        /**
         * Marks each item whose id equals id_tag as selected and clears the rest, then redraws
         * every row.
         */
        fun selectItem(id_tag: Int) {
            for (item in mmMenuItems!!) {
                item.isSelected = item.menuId == id_tag
            }
            notifyDataSetChanged()
        }


        /**
         * Binds the row's views with ButterKnife as soon as the holder is created.
         */
        inner class NormalViewHolder(itemView: View?) :
            RecyclerView.ViewHolder(itemView!!) {
            @JvmField
            @BindView(R.id.imageView_menuIcon)
            var mImageViewMenuIcon: ImageView? = null

            @JvmField
            @BindView(R.id.textView_menuName)
            var mTextViewNenuName: TextView? = null

            @JvmField
            @BindView(R.id.linearLayout)
            var mLinearLayout: LinearLayout? = null


            init {
                ButterKnife.bind(this, this.itemView)
            }
        }
    }

    /**
     * Hides the action bar and the app bar, then clears the container's CoordinatorLayout behavior
     * so it stops laying itself out against the app bar. The cast requires the container's parent
     * to be a CoordinatorLayout.
     */
    fun hideToolbar() {
        val actionBar = supportActionBar
        actionBar?.hide()

        mAppBarLayout?.visibility = View.GONE
        val linearLayout_container: LinearLayout = findViewById(R.id.linearLayout_container)
        val params = linearLayout_container.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null
        linearLayout_container.requestLayout()
    }

    fun showToolbar() {
    }

    /**
     * The View parameter fits the android:onClick handler signature.
     */
    fun closeDrawer(v:View){
        mDrawerLayout!!.closeDrawer(GravityCompat.START)
    }

    private var mActionBar: ActionBar? = null

    private var currentFragment: Fragment? =null

    /**
     * Also an onClick-style handler. It opens search as a new page.
     */
    fun search(v:View){
        selectTab(id_search,true)
    }

    /**
     * Shows a progress dialog on subscribe and cancels it in doFinally, which runs on success,
     * error or disposal. Results are handled on the main thread, and errors are ignored.
     */
    fun showGuide(){
        MMAPI.getInstance().getGuide().doOnSubscribe {
            MMAPI.showProgressDialog(this)
        }.doFinally {
            MMAPI.cancelProgressDialog()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            response: MDResponseArray<MDPhoto> ->
          if(response.isSuccess && response.iTEM.isNotEmpty()) {
                // The guide counts as shown only after a successful response with pages.
                MMFavor.getInstance().setting.setIsGuideAlreadyShow(true)
                // Opens the viewer at the first page, with no transition image view.
                openViewer(response.iTEM!!,0,null)
            }
        }
        ) { e: Throwable? -> }
    }


    private var viewer: StfalconImageViewer<MDPhoto>? = null
    private var overlayView: GuideOverlayView? = null

    /**
     * Builds the image viewer. The overlay must be set up before withOverlayView reads the field.
     * The image change listener keeps the overlay matched to the current page, and the viewer is
     * stored so the overlay's back button can close it.
     */
    private fun openViewer(
        images: ArrayList<MDPhoto>,
        startPosition: Int,
        transitionImageView: ImageView?
    ) {
        val imageLoader = object:ImageLoader<MDPhoto>{
            override fun loadImage(imageView: ImageView, news: MDPhoto) {
                imageView.setPadding(0,actionBarSize,0,actionBarSize)
                // fit scales the image to the view's bounds, and centerInside keeps the whole
                // image visible. A failed load shows img_default.
                Picasso.get().load(
                    news.image
                )
                    .error(R.drawable.img_default)
                    .fit()
                    .centerInside()
                    .into(imageView)
            }
        }
        val builder =
            StfalconImageViewer.Builder(mContext, images, imageLoader)
        builder.withStartPosition(startPosition)
        builder.withImageChangeListener { position ->
            overlayView?.update(
                images[position],images
            )
        }.withDismissListener {
            Logger.d("withDismissListener")
        }
        builder.withHiddenStatusBar(true)
        // The viewer opens and closes with a transition from mImageViewStart.
        builder.withTransitionFrom(mImageViewStart)

        builder.allowSwipeToDismiss(true)
        builder.allowZooming(true)
        setupOverlayView(images, startPosition)
        builder.withOverlayView(overlayView)
        viewer = builder.show()
    }

    /**
     * The overlay starts on images[startPosition], so startPosition must be a valid index;
     * showGuide passes 0 only for a non-empty list. It is stored in a field so the image change
     * listener can update it.
     */
    private fun setupOverlayView(images: ArrayList<MDPhoto>,startPosition: Int) {
        val overlayView = GuideOverlayView(mContext)
        overlayView.update(
            images[startPosition],images
        )
        overlayView.setOnDeleteClick{
        }
        overlayView.setOnBackClick{
            viewer?.close()
        }

        this.overlayView = overlayView
    }

    val actionBarSize: Int
        get() {
            val typedArray = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            val actionBarSize = typedArray.getDimension(0,0f)
            typedArray.recycle()

            return 0
        }

    override fun onFragmentInteraction(uri: Uri) {}

    /**
     * Only the DOWNLOADED status acts. All other install states are ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            popupSnackbarForCompleteUpdate()
        }
    }

    /* Displays the snackbar notification and call to action. */
    fun popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action runs.
        // completeUpdate then restarts the app to install the downloaded update.
        Snackbar.make(
           this.findViewById(android.R.id.content),
            "更新已下載，請重新啟動",
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction("重新啟動") {
                appUpdateManager.completeUpdate()
            }
            show()
        }
    }
}
