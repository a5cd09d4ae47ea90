/*
 * Fills bracketed placeholders in ad tag URLs and media URLs with app, device and ad-session
 * values. The constructor reads the app label and version, then starts a background thread that
 * sets the advertising ID and limit-ad-tracking flag. If that lookup fails, the thread uses a UUID
 * kept in SharedPreferences. updateAdConfig supplies per-session values and picks the referrer
 * URL; tagReplace and urlTagReplace then scan each [..] token and hand it to replaceTag, which
 * URL-encodes the value as many times as a trailing _eN asks or as the tag's default. Tags read
 * before the thread finishes get an empty ID.
 */
package tv.cybenex.player

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.Locale
import java.util.UUID

class TagHelper(context: Context, userAgent: String) {
    companion object {
        const val CYBENEX_URL = "https://www.4gtv.tv/"
        const val FTV_URL = "https://www.ftv.com.tv/"
        const val FTV_NEWS_URL = "https://www.ftvnews.com.tv/"
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }

    private var mContext: Context
    var mAppVersion: String = ""
    private lateinit var mPackageName: String
    private lateinit var mStoreUrl: String
    private lateinit var mUrl: String
    private lateinit var mUserAgent: String
    private lateinit var mAdConfig: AdConfig
    private lateinit var mAppName: String
    private var pref: SharedPreferences
    /**
     * Written by the background thread started in init and read by the replace methods on other
     * threads, hence volatile; stays empty until that thread finishes.
     */
    @Volatile
    private var advertisingId: String = ""
    /**
     * Encode count used by urlTagReplace for appname, user-agent, vtitle and uid2; set to 4 in
     * init unless setEncodeTime changes it.
     */
    private var encodeTime: Int = 0
    @Volatile
    private var isLat: Int = 0

    init {
        mContext = context
        mAdConfig = AdConfig()
        mPackageName = context.packageName ?: ""
        mStoreUrl = STORE_URL + mPackageName
        mUserAgent = userAgent
        mUrl = CYBENEX_URL
        mAppName = ""
        mAppVersion = ""
        advertisingId = ""
        pref = context.getSharedPreferences("ApolloPlayer", Context.MODE_PRIVATE)
        encodeTime = 4

        val packageManager: PackageManager = context.packageManager
        // A missing package yields null here, so the label below falls back to the package name.
        val info: ApplicationInfo? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(mPackageName, PackageManager.ApplicationInfoFlags.of(0))
            } else {
                packageManager.getApplicationInfo(mPackageName, PackageManager.GET_META_DATA)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        mAppName = (info?.let {
            packageManager.getApplicationLabel(it)
        } ?: mPackageName).toString()
        // getPackageInfo is not caught here; a null versionName becomes the text "null" through
        // toString.
        mAppVersion = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(mPackageName,PackageManager.PackageInfoFlags.of(0)).versionName
        } else {
            packageManager.getPackageInfo(mPackageName, 0).versionName
        }).toString()
        ALog.i("TagHelper", "AppName: $mAppName, mAppVersion: $mAppVersion")

        // The advertising ID lookup blocks, so it runs on its own thread and the constructor
        // returns before advertisingId and isLat are set.
        Thread {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null id throws here and is caught below, so it takes the same fallback path as
                // a failed lookup.
                advertisingId = adInfo.id!!
                ALog.i("TagHelper", advertisingId)
                isLat = if (adInfo.isLimitAdTrackingEnabled) 1 else 0
            } catch (e: Exception) {
                pref?.let {
                    advertisingId = it.getString("advertisingId", "")!!
                    // A stored value is reused so the fallback ID stays stable across launches; a
                    // new UUID is saved only the first time.
                    if (advertisingId.isEmpty()) {
                        advertisingId = UUID.randomUUID().toString()
                        it.edit().putString("advertisingId", advertisingId).apply()
                    }
                }
                isLat = 0
            }
        }.start()
    }

    fun getAdvertisingId(): String {
        return advertisingId
    }

    fun updateAdConfig(adConfig: AdConfig) {
        mAdConfig = adConfig
        // Matching ignores case, and any unknown or other project value falls back to CYBENEX_URL.
        mUrl = when (mAdConfig.project.lowercase(Locale.getDefault())) {
            "ftv" -> FTV_URL
            "ftvnews" -> FTV_NEWS_URL
            else -> CYBENEX_URL
        }
    }

    fun setEncodeTime(times: Int) {
        encodeTime = times
    }

    fun tagReplace(tagUrl: String): String {
        ALog.d("TAG", "Origin: $tagUrl")
        var result = tagUrl
        // Lazy match takes the shortest bracketed span, so "a=[adid]&t=[timestamp_e2]" yields two
        // separate tokens.
        val regex = "\\[(.*?)]".toRegex()
        val matcher = regex.findAll(tagUrl)
        // Tokens come from the original string, but each replacement is applied to the running
        // result; replace swaps every copy of a token at once, so a repeated token is already gone
        // when its later match is handled.
        for (match in matcher) {
            val tag = match.value.lowercase(Locale.getDefault())
            // Branches test with contains on the lowercased token, so the first listed prefix wins
            // and suffixes such as "_e2" still match their tag.
            result = when {
                tag.contains("[app_bundle") -> replaceTag(result, match.value, mPackageName)
                tag.contains("[app_storeurl") -> replaceTag(result, match.value, mStoreUrl)
                tag.contains("[user-agent") -> replaceTag(result, match.value, userAgent, 1)
                tag.contains("[useragent") -> replaceTag(result, match.value, userAgent, 1)
                tag.contains("[deviceid") -> replaceTag(result, match.value, deviceId)
                tag.contains("[idfa") -> replaceTag(result, match.value, advertisingId)
                tag.contains("[adid") -> replaceTag(result, match.value, advertisingId)
                tag.contains("[timestamp") -> replaceTag(result, match.value, Date().time.toString())
                tag.contains("[vtitle") -> replaceTag(result, match.value, mAdConfig.mediaTitle, 3)
                tag.contains("[is-lat") -> replaceTag(result, match.value, isLat.toString())
                tag.contains("[uid2") -> replaceTag(result, match.value, mAdConfig.uid2, 3)
                tag.contains("[vkind") -> replaceTag(result, match.value, mAdConfig.mediaType)
                tag.contains("[vtype") -> replaceTag(result, match.value, mAdConfig.vType, 1)
                tag.contains("[referrer_url") -> replaceTag(result, match.value, mUrl, 1)
                tag.contains("[description_url") -> replaceTag(result, match.value, mUrl, 1)
                else -> result.replace(match.value, "")
            }
        }
        ALog.d("TAG", "Final: $result")
        return result
    }

    fun replaceTag(tagUrl: String, keyword: String, value: String, defaultEncodeTimes: Int = 0): String {
        // The override is read from the token in its original case, so only a lowercase "_e"
        // suffix is seen.
        return tagUrl.replace(keyword, encodeURIComponent(value, getEncodeTimes(keyword, defaultEncodeTimes)))
    }

    fun encodeURIComponent(str: String, encodeTimes: Int): String {
        var result = str
        var i = 0
        // Each pass encodes the previous output, e.g. "a b" becomes "a%20b" after one pass and
        // "a%2520b" after two; zero or a negative count returns the input unchanged.
        while (i < encodeTimes) {
            result = encodeURIComponent(result)
            i++
        }
        return result
    }

    private fun encodeURIComponent(link: String): String {
        return try {
            val encodedValue = URLEncoder.encode(link, "utf-8")
            // URLEncoder uses form encoding, turning spaces into "+"; a literal "+" was already
            // encoded as "%2B", so only spaces become "%20".
            encodedValue.replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            // On this exception the value is returned unencoded.
            link
        }
    }

    // A tag suffix "_eN" overrides how many times the value is URL-encoded.
    fun getEncodeTimes(str: String, i: Int = 0): Int {
        return if (str.contains("_e")) {
            try {
                // "[vtitle_e2]" becomes "[vtitle_e2", splits into "[vtitle" and "2", and gives 2;
                // a non-numeric piece, as in "[user_extra]" giving "xtra", falls back to the
                // default.
                str.replace("]", "").split("_e")[1].toInt()
            } catch (e: Exception) {
                i
            }
        } else {
            i
        }
    }

    /**
     * Same scan as tagReplace with a different tag set: it adds appname and assetid, has no
     * app_storeurl, and encodes several values encodeTime times.
     */
    fun urlTagReplace(mediaUrl: String): String {
        var result = mediaUrl
        val regex = "\\[(.*?)]".toRegex()
        val matcher = regex.findAll(mediaUrl)
        for (match in matcher) {
            val tag = match.value.lowercase(Locale.getDefault())
            result = when {
                tag.contains("[appname") -> replaceTag(result, match.value, mAppName, encodeTime)
                tag.contains("[adid") -> replaceTag(result, match.value, advertisingId)
                tag.contains("[is-lat") -> replaceTag(result, match.value, isLat.toString())
                tag.contains("[user-agent") -> replaceTag(result, match.value, userAgent, encodeTime)
                tag.contains("[vtitle") -> replaceTag(result, match.value, mAdConfig.mediaTitle, encodeTime)
                tag.contains("[assetid") -> replaceTag(result, match.value, mAdConfig.assetId)
                tag.contains("[deviceid") -> replaceTag(result, match.value, deviceId)
                tag.contains("[timestamp") -> replaceTag(result, match.value, Date().time.toString())
                tag.contains("[app_bundle") -> replaceTag(result, match.value, mPackageName)
                tag.contains("[uid2") -> replaceTag(result, match.value, mAdConfig.uid2, encodeTime)
                tag.contains("[vkind") -> replaceTag(result, match.value, mAdConfig.mediaType)
                tag.contains("[vtype") -> replaceTag(result, match.value, mAdConfig.vType, 1)
                tag.contains("[referrer_url") -> replaceTag(result, match.value, mUrl, 1)
                tag.contains("[description_url") -> replaceTag(result, match.value, mUrl, 1)
                else -> result.replace(match.value, "")
            }
        }
        return result
    }

    private val deviceId: String
        get() {
            // A device ID from the ad config takes priority over the stored one.
            var result = mAdConfig.deviceId
            if (result.isNotEmpty()) {
                return result
            }
            pref?.let {
                // Otherwise a UUID is kept under "deviceId" and created on first use, so every
                // later call returns the same value.
                result = it.getString("deviceId", "")!!
                if (result.isEmpty()) {
                    result = UUID.randomUUID().toString()
                    it.edit().putString("deviceId", result).apply()
                }
            }
            return result
        }

    private val userAgent: String
        get() {
            // An empty user agent from the constructor is replaced by the WebView default user
            // agent on each read.
            return if (TextUtils.isEmpty(mUserAgent) && mContext != null) {
                WebSettings.getDefaultUserAgent(mContext).toString()
            } else mUserAgent
        }
}
