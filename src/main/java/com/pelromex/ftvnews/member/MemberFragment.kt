/*
 * Builds the member page: a fragment that routes every row of its layout to one shared click
 * listener, shows widgets that depend on login state, and appends server-supplied custom links to
 * the recommend list. onCreateView inflates the binding and registers the listeners. onViewCreated
 * starts the custom-link request and marks the stored list model. onResume and onHiddenChanged
 * call refreshStatus, which redraws the login state and, when logged in, requests the invite
 * count. Login, account data and the list-model setting are all read from the MMFavor singleton,
 * so changes made elsewhere appear at the next refresh.
 */
package com.pelromex.ftvnews.member

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.dto.MDCustomLink
import com.pelromex.api.dto.MDResponseArray
import com.pelromex.ftvnews.ChromeIntentUtils
import com.pelromex.ftvnews.MMMainActivity
import com.pelromex.ftvnews.MMMenuItem
import com.pelromex.ftvnews.MMNewPageActivity
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentMemberBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import retrofit2.Call
import retrofit2.Response

class MemberFragment : Fragment() {

    /**
     * Backing field for the view binding; it is null before onCreateView and after onDestroy.
     */
    private var _binding: FragmentMemberBinding? = null
    /**
     * Accessing this while _binding is null throws NullPointerException, so callbacks that may
     * arrive after teardown use _binding?. instead.
     */
    private val binding: FragmentMemberBinding
        get() = _binding!!

    /**
     * Kept so onDestroy can dispose the custom-link subscription and no result reaches the views
     * after teardown.
     */
    private var customLinkRequest: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentMemberBinding.inflate(inflater, container, false)

        // The same version literal is repeated in sendContactMail, so both places must be changed
        // together.
        binding.tvVersion.text = "1.5.9"

        //設定點擊監聽
        binding.ivHeadPhoto.setOnClickListener(mOnClickListener)
        // Every row shares mOnClickListener, which dispatches on view id, so a new row needs a
        // registration here and a matching branch in the listener.
        binding.tvLogin.setOnClickListener(mOnClickListener)
        binding.tvInvite.setOnClickListener(mOnClickListener)
        binding.tvBroke.setOnClickListener(mOnClickListener)
        binding.tvProgram.setOnClickListener(mOnClickListener)
        binding.tvInfo.setOnClickListener(mOnClickListener)
        binding.tvSetting.setOnClickListener(mOnClickListener)
        binding.tvPolicy.setOnClickListener(mOnClickListener)
        binding.tvTutorial.setOnClickListener(mOnClickListener)
        binding.tvContact.setOnClickListener(mOnClickListener)
        binding.tvLine.setOnClickListener(mOnClickListener)
        binding.tvYoutube.setOnClickListener(mOnClickListener)
        binding.tvInstagram.setOnClickListener(mOnClickListener)
        binding.tvTwitter.setOnClickListener(mOnClickListener)
        binding.tvFacebook.setOnClickListener(mOnClickListener)
        binding.tvClearData.setOnClickListener(mOnClickListener)
        binding.tvLogout.setOnClickListener(mOnClickListener)
        binding.ivModelDefault.setOnClickListener(mOnClickListener)
        binding.ivModelBig.setOnClickListener(mOnClickListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //取得自訂連結再顯示
        getCustomLinks()

        // Any listModel value other than "default" selects the big icon, so exactly one of the two
        // icons starts selected.
        if(MMFavor.getInstance().setting.listModel == "default") {
            binding.ivModelDefault.isSelected = true
        } else {
            binding.ivModelBig.isSelected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast assumes the host is MMMainActivity; any other host throws ClassCastException
        // here and in onHiddenChanged.
        super.onCreate(savedInstanceState)
        (activity as MMMainActivity).hideToolbar()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that is added hidden still receives onResume; skipping the refresh here
        // leaves it to onHiddenChanged(false) when the page is shown.
        if (!isHidden) {
            refreshStatus()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The toolbar is shown again when another page replaces this one and hidden while this
        // page is visible.
        if (hidden) {
            (activity as MMMainActivity).showToolbar()
        } else {
            refreshStatus()
            (activity as MMMainActivity).hideToolbar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        customLinkRequest?.dispose()
        _binding = null
    }

    /**
     * Ids that match no branch fall through and do nothing.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            //大頭貼
            R.id.iv_head_photo -> {
                //如果Token是空的才會進入
                if (MMFavor.getInstance().account.token.isEmpty()) {
                    requireContext().startActivity(
                        Intent(requireContext(), LoginActivity::class.java)
                    )
                }
            }
            //登入
            R.id.tv_login -> requireContext().startActivity(
                Intent(requireContext(), LoginActivity::class.java)
            )
            //好友邀請
            R.id.tv_invite -> {
                // The invite, report and info rows share this guard: without a login, the dialog's
                // action opens LoginActivity and return@OnClickListener ends the branch.
                if(!MMFavor.getInstance().isLogin) { //是否登入
                    Utils.showLoginDialog(requireContext()) {
                        requireContext().startActivity(
                            Intent(requireContext(), LoginActivity::class.java)
                        )
                    }
                    return@OnClickListener
                }

                // When logged in, the invite row shows only a status dialog with a fixed message.
                Utils.showStatusDialog(requireContext(), false, "目前此功能關閉")
            }
            //我要爆料
            R.id.tv_broke -> {
                if (!MMFavor.getInstance().isLogin) { //是否登入
                    Utils.showLoginDialog(requireContext()) {
                        requireContext().startActivity(
                            Intent(requireContext(), LoginActivity::class.java)
                        )
                    }
                    return@OnClickListener
                }
                MMNewPageActivity.start(
                    requireContext(),
                    MMMenuItem(110, "我要爆料")
                )
            }
            //節目時刻
            R.id.tv_program -> MMNewPageActivity.start(
                requireContext(),
                MMMenuItem(109, "節目時刻")
            )
            //個人資訊
            R.id.tv_info -> {
                if (!MMFavor.getInstance().isLogin) { //是否登入
                    Utils.showLoginDialog(requireContext()) {
                        requireContext().startActivity(
                            Intent(requireContext(), LoginActivity::class.java)
                        )
                    }
                    return@OnClickListener
                }
                requireActivity().startActivity(
                    Intent(requireContext(), InfoActivity::class.java)
                )
            }
            //設定
            R.id.tv_setting -> MMNewPageActivity.start(
                requireContext(), MMMenuItem(112, "設定")
            )
            //隱私權
            R.id.tv_policy -> ChromeIntentUtils.launch(
                "https://www.newsapp.example/privacy",
                requireContext()
            )
            //App簡介。顯示導覽
            R.id.tv_tutorial -> (requireActivity() as MMMainActivity).showGuide()
            //客服
            R.id.tv_contact -> sendContactMail()
            // Each social row fires a plain ACTION_VIEW intent for a fixed URI, which the system
            // hands to whichever app or browser claims it.
            R.id.tv_line -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://lin.ee/example"))
            )
            R.id.tv_youtube -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@ExampleNews?sub_confirmation=1"))
            )
            R.id.tv_instagram -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplenews/"))
            )
            R.id.tv_twitter -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNews"))
            )
            R.id.tv_facebook -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenews"))
            )
            R.id.tv_clear_data -> {
                // The cache tree is removed first by deleteRecursively and then by deleteCache;
                // neither Boolean result is read, and the dialog follows in both cases.
                val cacheDir = requireContext().cacheDir
                cacheDir.deleteRecursively()
                deleteCache(requireContext())
                Utils.showStatusDialog(requireContext(), true, "暫存資料已刪除")
            }
            //登出
            R.id.tv_logout -> Utils.showLoginDialog(requireContext(), true) {
                MMFavor.getInstance().logout()
                //登出後，刷新狀態
                refreshStatus()
            }
            // Tapping the icon that is already active does nothing; otherwise the two icons swap
            // selection and the setting is written. For example, tapping big while the value is
            // "default" stores "big".
            R.id.iv_model_default -> if(MMFavor.getInstance().setting.listModel != "default") {
                binding.ivModelDefault.isSelected = true
                binding.ivModelBig.isSelected = false
                MMFavor.getInstance().setting.listModel = "default"
            }
            R.id.iv_model_big -> if(MMFavor.getInstance().setting.listModel != "big") {
                binding.ivModelDefault.isSelected = false
                binding.ivModelBig.isSelected = true
                MMFavor.getInstance().setting.listModel = "big"
            }
        }
    }

    //取得自訂連結
    private fun getCustomLinks() {
        // Results are observed on the main thread because setData adds views; on an error, a false
        // isSuccess or a null iTEM, the list is left unchanged and errors are only logged.
        customLinkRequest = MMAPI.getInstance().customLink
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ array: MDResponseArray<MDCustomLink> ->
                if (array.isSuccess) {
                    val items = array.iTEM ?: return@subscribe
                    setData(items)
                }
            }) { throwable: Throwable? ->
                Logger.e(throwable, "")
            }
    }

    //設定自訂連結
    private fun setData(links: ArrayList<MDCustomLink>) {
        //移除主題的項目
        val data: ArrayList<MDCustomLink> = ArrayList()
        // Entries whose link contains the topics path are dropped; the rest keep their server
        // order.
        for (customLink in links) {
            if(!customLink.link.contains("www.newsapp.example/topics")) {
                data.add(customLink)
            }
        }

        // Each link becomes a themed TextView of fixed height, and a divider is placed only
        // between consecutive items, so three links append five children.
        data.forEachIndexed { index, customLink ->
            val textView = TextView(ContextThemeWrapper(requireActivity(), R.style.MemberTextTheme))
            textView.text = customLink.title
            textView.height = resources.getDimensionPixelSize(R.dimen._40sdp)
            // The index points into the filtered data, not links, so the click opens the same
            // link as the title shown.
            textView.setOnClickListener { ChromeIntentUtils.launch(data[index].link, requireContext()) }
            // setData never clears llRecommend, so every call appends after whatever children are
            // already there.
            binding.llRecommend.addView(textView)
            if (index != data.size - 1) {
                val view = View(ContextThemeWrapper(requireActivity(), R.style.MemberTextTheme))
                view.setBackgroundColor(Color.parseColor("#8FB6B6B6"))
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.member_divider)
                )
                binding.llRecommend.addView(view)
            }
        }
    }

    //客服信件
    private fun sendContactMail() {
        val version = "1.5.9"
        // Device details are read from Build so the support mail carries the app version, the OS
        // release and the manufacturer and model.
        val androidVersion: String = Build.VERSION.RELEASE
        val device: String = Build.MANUFACTURER + " " + Build.MODEL
        val body = """
            聯繫方式
            *姓名：
            *聯絡電話/信箱：
            
            問題描述
            
            軟體版本：$version
            系統版本：Android $androidVersion
            裝置廠牌與型號：$device
            Chrome版本：
        """.trimIndent()

        // ACTION_SENDTO with an empty mailto: URI limits the choice to email apps; the recipient,
        // subject and prefilled body go in extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@newsapp.example"))
            putExtra(Intent.EXTRA_SUBJECT, "App客服")
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // If no app can take the intent, startActivity throws; the error is logged and a dialog
        // tells the user that no mail app was found.
        try {
            startActivity(emailIntent)
        } catch (error: Exception) {
            Logger.e(error, "")
            Utils.showStatusDialog(requireContext(), false, "找不到可用的郵件程式")
        }
    }

    //清除暫存資料
    private fun deleteCache(context: Context) {
        // Any exception raised inside deleteDir, such as the !! on a null dir.list(), is silently
        // dropped.
        try {
            val dir = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
        }
    }

    //清除暫存資料
    private fun deleteDir(dir: File?): Boolean {
        // Children are deleted depth-first because File.delete cannot remove a non-empty
        // directory; the first failing child stops the walk and returns false, leaving the
        // remaining entries, and a path that is neither a directory nor a file returns false.
        return if (dir != null && dir.isDirectory) {
            val children = dir.list()!!
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }

    //更新狀態
    private fun refreshStatus() {
        // Each refresh scrolls the page back to the top.
        binding.scrollView.scrollTo(0, 0)
        val isLogin = MMFavor.getInstance().isLogin
        // When logged in, the photo is loaded only if its URL is non-empty, so an empty URL keeps
        // whatever image the view already shows; the name is set and the invite count is
        // requested. When logged out, the default head drawable is restored.
        if (isLogin) {
            val picture = MMFavor.getInstance().account.photo
            val userName = MMFavor.getInstance().account.userName
            if (picture.isNotEmpty()) {
                Picasso.get().load(MMFavor.getInstance().account.photo)
                    .placeholder(R.drawable.ic_head_photo)
                    .error(R.drawable.ic_head_photo)
                    .into(binding.ivHeadPhoto)
            }
            binding.tvName.text = userName
            getInviteCount()
        } else {
            binding.ivHeadPhoto.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_head_photo, requireContext().theme)
            )
        }
        // groupMember, the logout row and its divider are visible only when logged in, and the
        // login row only when logged out.
        binding.groupMember.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.tvLogin.visibility = if (isLogin) View.GONE else View.VISIBLE
        binding.tvLogout.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.viewLogoutDivider.visibility = if (isLogin) View.VISIBLE else View.GONE
    }

    //取得邀請碼次數
    private fun getInviteCount() {
        // onResponse and onFinish are left empty; only the success and success-failure callbacks
        // touch the views.
        MMAPI.getInstance().getInviteData(object : MMAPI.MMCustomCallBack() {
            override fun onResponse() {

            }

            override fun onSuccess(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>,
                responseJsonObject: JsonObject
            ) {
                // Shows fnCodeUse from the response as text, so that field must be present. A reply
                // after onDestroy finds no binding and is dropped.
                _binding?.tvInviteCount?.text = responseJsonObject["fnCodeUse"].asString
            }

            // When the reply is marked as not successful, the count shows "0".
            override fun onSuccessFailure(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>,
                responseJsonObject: JsonObject
            ): Boolean {
                _binding?.tvInviteCount?.text = "0"
                return false
            }

            // On a request failure, whatever count is already displayed stays as it is.
            override fun onFailureQQ(call: Call<JsonObject?>, t: Throwable): Boolean {
                return false
            }

            override fun onFinish() {

            }
        })
    }
}
