/*
 * Shows the user's invite code and its use count, fetched once from MMAPI when the activity is
 * created, and lets the user copy or share that code. Sharing builds a download URL carrying the
 * code, asks Firebase Dynamic Links to shorten it with Android, iOS and social-preview settings,
 * and on success sends a message containing the short link to the system share chooser.
 * mInviteCode links the two paths: it is written only by the fetch's success callback and read by
 * the share button when tapped.
 */
package com.pelromex.ftvnews.member

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.pelromex.api.MMAPI
import com.pelromex.api.MMToast
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.ActivityInviteBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Response

class InviteActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInviteBinding
    /**
     * Starts empty and is set only in getInviteCode's success callback; the share path reads it at
     * tap time.
     */
    private var mInviteCode : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivCopy.setOnClickListener(mOnClickListener)
        binding.btnShare.setOnClickListener(mOnClickListener)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp)
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
        supportActionBar?.title = ""

        // Runs after the views are bound, because the success callback writes straight into
        // binding.
        getInviteCode()
    }

    private fun getInviteCode(){
        MMAPI.showProgressDialog(this)
        MMAPI.getInstance().getInviteData(object : MMAPI.MMCustomCallBack() {
            override fun onSuccess(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>,
                responseJsonObject: JsonObject
            ) {
                mInviteCode = responseJsonObject.get("fsRecommendCode").asString
                binding.tvRecommendCode.text = mInviteCode
                // fnCodeUse is read with asString, so a numeric count is shown as its decimal
                // text.
                binding.tvInviteCount.text = responseJsonObject.get("fnCodeUse").asString

            }

            override fun onSuccessFailure(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>,
                responseJsonObject: JsonObject
            ): Boolean {
                // Shows the payload's Desc text in a status dialog, passing false as the status
                // flag to Utils.
                val message = responseJsonObject["Desc"].asString
                Utils.showStatusDialog(this@InviteActivity, false, message)
                return false
            }

            override fun onFailureQQ(call: Call<JsonObject?>, t: Throwable): Boolean {
                return false
            }

            override fun onFinish() {

            }

            override fun onResponse() {

            }
        })
    }

    /**
     * One listener serves both the copy icon and the share button, choosing by view id; any other
     * id does nothing.
     */
    private val mOnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.iv_copy -> {
                    val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the text on screen rather than mInviteCode, so the clipboard matches
                    // what the user sees.
                    val clip = ClipData.newPlainText("label", binding.tvRecommendCode.text.toString())
                    clipboard.setPrimaryClip(clip)
                    MMToast.showTextToast("已複製到剪貼簿")
                }
                R.id.btn_share -> {
                    // Long link that the short link resolves to; the invite code travels as its
                    // code query parameter.
                    val inviteLink = "https://news-app.example/download?code=$mInviteCode"
                    //Firebase Dynamic Links
                    Firebase.dynamicLinks.shortLinkAsync {
                        // The builder sets the long link, the prefix that hosts the short link,
                        // and the per-platform and preview parameters.
                        link = Uri.parse(inviteLink)
                        domainUriPrefix = "https://links.news-app.example"
                        androidParameters {
                            // minimumVersion is compared against the installed Android app's
                            // version code when the link is opened.
                            minimumVersion = 277

                        }
                        iosParameters("IOS_BUNDLE_ID") {
                            appStoreId = "APP_STORE_ID"
                        }
                        // Title, description and image form the preview shown when the short link
                        // is posted in social apps.
                        socialMetaTagParameters {
                            title = "晨光資訊APP"
                            description = "MorningLight提供即時新聞Live直播，政治、國際、財經、生活、社會、地方、娛樂最真實的報導、最多元的內容，掌握最新消息、生活動態，都在晨光資訊網。"
                            imageUrl = "https://cdn.news-app.example/client/images/favicons/favicon.png".toUri()
                        }
                    }.addOnSuccessListener { (shortLink) ->
                        val message = "Hi！我想推薦你晨光資訊APP\uD83C\uDF81\n" +
                                "讓生活忙碌的你也能輕鬆跟上台灣與世界的脈動\uD83C\uDF0F\n" +
                                "現在就點擊連結下載\uD83D\uDC49" + shortLink + "\n跟我們一起成為台灣的眼睛吧\uD83D\uDCAA"
                        // shortLink, destructured via component1, is the shortened URI; an
                        // ACTION_SEND plain-text intent wrapped in a chooser lets the user pick
                        // any sharing app.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        Logger.d("invite url: $shortLink")
                        startActivity(Intent.createChooser(intent, "邀請好友"))

                    }.addOnFailureListener {
                        // If shortening fails, only a log entry is written and no share sheet
                        // opens.
                        Logger.e(it.toString())

                    }
                }
                else -> {

                }
            }
        }
}
