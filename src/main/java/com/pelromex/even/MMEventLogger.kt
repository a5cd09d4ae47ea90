/*
 * Sends app analytics events to Firebase Analytics, with each public method turning its arguments
 * into parameters and logging them under a fixed or caller-supplied event name. The analytics
 * handle is fetched once in init, which also sets a device_mode user property, and every send goes
 * through that nullable field. The menu and page methods send a news_page event and then a
 * screen_view through logScreenView, so each call records two events. The later methods build
 * parameters through the private logEvent helper. One shared instance is reached through
 * getInstance.
 */
package com.pelromex.even

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger

import tv.cybenex.player.AnalyticData

class MMEventLogger {

    /**
     * Nullable, so each send uses a safe call; when it is null a send does nothing except write
     * its debug line.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    init {
        mFirebaseAnalytics = Firebase.analytics
        // Set once at construction, so it applies to events the SDK records after this point.
        mFirebaseAnalytics?.setUserProperty("device_mode", "FTVNews-Android")
    }

    /**
     * Holds the custom event name used by the Bundle-based methods; screen_view names come from
     * FirebaseAnalytics.Event instead.
     */
    class Event {
        companion object {
            const val ANDROID_NEWS_PAGE = "news_page"
        }
    }

    /**
     * Every method below puts the same string under both keys.
     */
    class Param {
        companion object {
            const val PAGE_ID = "page_id"
            const val PAGE_NAME = "page_name"
        }
    }

    // news_page 事件
    fun logNewsPage(pageId: String, pageName: String) {
        // Records only the custom event, without a companion screen_view.
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, pageId)
        bundle.putString(Param.PAGE_NAME, pageName)
        Logger.d("EVENT logNewsPage $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
    }

    /**
     * This overload records a screen_view rather than news_page, using the title as the screen
     * name and carrying the article fields beside it; screen_class is added only when an activity
     * is given.
     */
    fun logNewsPage(activity: Activity?, id: String, title: String, subTitle: String, cateTitle: String, author: String, date: String) {
        val bundle = Bundle()
        if (activity != null ) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        }
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, title)
        bundle.putString("ArticleID", id)
        bundle.putString("ArticleTitle", title)
        bundle.putString("ArticleShortTitle", subTitle)
        bundle.putString("ArticleCate", cateTitle)
        bundle.putString("ArticleAuthor", author)
        bundle.putString("dateCreated", date)
        Logger.d("EVENT logNewsPage $bundle")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun log新聞選單(選單名稱: String, activity: Activity?) {
        val bundle = Bundle()
        // Example: 選單名稱 "A" gives "A - 新聞列表" for page_id and page_name, and the same string
        // becomes the screen name in the logScreenView call below.
        bundle.putString(Param.PAGE_ID, 選單名稱 + " - 新聞列表")
        bundle.putString(Param.PAGE_NAME, 選單名稱 + " - 新聞列表")
        Logger.d("EVENT log新聞選單 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        // Runs after the custom event, so one list view produces news_page followed by
        // screen_view.
        logScreenView(activity, 選單名稱 + " - 新聞列表")
    }

    fun log影音選單(選單名稱: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 選單名稱 + " - 影音列表")
        bundle.putString(Param.PAGE_NAME, 選單名稱 + " - 影音列表")
        Logger.d("EVENT log影音選單 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 選單名稱 + " - 影音列表")
    }

    fun log圖輯選單(選單名稱: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 選單名稱 + " - 圖輯列表")
        bundle.putString(Param.PAGE_NAME, 選單名稱 + " - 圖輯列表")
        Logger.d("EVENT log圖輯選單 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 選單名稱 + " - 圖輯列表")
    }

    fun log圖輯內頁(圖輯名稱: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 圖輯名稱 + " - 圖輯")
        bundle.putString(Param.PAGE_NAME, 圖輯名稱 + " - 圖輯")
        Logger.d("EVENT log圖輯內頁 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 圖輯名稱 + " - 圖輯")
    }

    /**
     * The search term itself forms the page id, so each distinct keyword reports as a separate
     * page.
     */
    fun log搜尋關鍵字(搜尋關鍵字: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 搜尋關鍵字 + " - 搜尋列表")
        bundle.putString(Param.PAGE_NAME, 搜尋關鍵字 + " - 搜尋列表")
        Logger.d("EVENT log搜尋關鍵字 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 搜尋關鍵字 + " - 搜尋列表")
    }

    /**
     * Takes no name, so every call reports the same fixed page label.
     */
    fun log專題列表(activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, "專題列表")
        bundle.putString(Param.PAGE_NAME, "專題列表")
        Logger.d("EVENT log專題列表 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, "專題列表")
    }

    fun log專題名稱(專題名稱: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 專題名稱 + " - 專題列表")
        bundle.putString(Param.PAGE_NAME, 專題名稱 + " - 專題列表")
        Logger.d("EVENT log專題名稱 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 專題名稱 + " - 專題列表")
    }

    fun log直播列表(activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, "直播列表")
        bundle.putString(Param.PAGE_NAME, "直播列表")
        Logger.d("EVENT log直播列表 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, "直播列表")
    }

    fun log直播名稱(直播名稱: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(Param.PAGE_ID, 直播名稱 + " - 直播")
        bundle.putString(Param.PAGE_NAME, 直播名稱 + " - 直播")
        Logger.d("EVENT log直播名稱 $bundle")
        mFirebaseAnalytics?.logEvent(Event.ANDROID_NEWS_PAGE, bundle)
        logScreenView(activity, 直播名稱 + " - 直播")
    }

    /**
     * With a null activity only screen_name is sent; unlike its callers, this method writes no
     * debug line.
     */
    fun logScreenView(activity: Activity?, name: String) {
        val bundle = Bundle()
        if (activity != null ) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        }
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * The activity is non-null here, so screen_class is always present; the content id travels
     * under ArticleID.
     */
    fun logPageViewChannel(activity: Activity, name: String, contentId: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_NAME, name)
            param("ArticleID", contentId)
        }
    }

    /**
     * Same parameters as logPageViewChannel, recorded under the custom event name video_view
     * instead.
     */
    fun logPageViewChannelNew(activity: Activity, name: String, contentId: String) {
        logEvent("video_view") {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_NAME, name)
            param("ArticleID", contentId)
        }
    }

    fun logPlayerAlive(contentId: String, memo: String) {
        logEvent("play_alive") {
            // memo is stored under the dateCreated key.
            param("ArticleID", contentId)
            param("dateCreated", memo)
        }
    }

    fun logAdLog(contentId: String, contentTitle: String, data: AnalyticData) {
        // The event name comes from data.event. The ad fields reuse the article keys: seq becomes
        // text under ArticleShortTitle, and tagId goes under page_name.
        logEvent(data.event) {
            param("ArticleID", contentId)
            param("ArticleTitle", contentTitle)
            param("ArticleShortTitle", (data.seq).toString())
            param("ArticleCate", data.type)
            param("page_name", data.tagId)
            param("ArticleAuthor", data.vendor)
            param("dateCreated", data.project)
        }
    }

    /**
     * block defaults to empty, so an event can be sent with no parameters. The builder runs only
     * when the handle is non-null, while the debug line is written in both cases.
     */
    private fun logEvent(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        mFirebaseAnalytics?.let { firebaseAnalytics ->
            val builder = ParametersBuilder().apply { block() }
            firebaseAnalytics.logEvent(eventName, builder.bundle)
        }

        Logger.d("Analytics event: $eventName")
    }

    companion object {
        /**
         * by lazy builds the instance on the first getInstance call. Its default synchronized mode
         * means concurrent first calls share a single instance.
         */
        private val INSTANCE: MMEventLogger by lazy { MMEventLogger() }

        @JvmStatic
        fun getInstance() : MMEventLogger {
            return INSTANCE
        }
    }
}
