/*
 * Runs the launch screen. onCreate sets up edge-to-edge insets, Remote Config, Play in-app updates
 * and a dynamic-link lookup. onResume then compares the installed version with remote minimum and
 * latest versions. Once no update blocks the way, startAction prepares a welcome ad, stores an
 * empty menu, shows a load-info image with a countdown and asks for notification permission. Each
 * permission outcome posts okRunnable, which polls on the main-thread handler until dynamicLinkEnd
 * is set, then shows a maintenance dialog or opens the login or main screen. A launch intent with
 * an "id" extra skips to the main screen.
 */
package com.pelromex.ftvnews

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.pelromex.ad.DisplayWelcomeAd
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.databinding.ActivityIntroBinding
import com.pelromex.ftvnews.member.LoginActivity
import com.pelromex.ftvnews.utils.Utils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MMIntroActivity : AppCompatActivity() {

    /**
     * Holds the startAction chain. It is disposed in onDestroy and in onNewIntent before leaving;
     * once disposed, any disposable later added to it is disposed at once.
     */
    var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Bound to the main looper, so okRunnable runs on the same thread as the Task listeners that
     * set dynamicLinkEnd.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set by either the success or the failure listener of the dynamic-link lookup; okRunnable
     * will not navigate while it is false.
     */
    private var dynamicLinkEnd = false

    /**
     * Assigned only inside startAction, so its initialized state marks whether the intro sequence
     * has begun.
     */
    private lateinit var mDisplayAd: DisplayWelcomeAd

    private lateinit var binding: ActivityIntroBinding

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /*
    * inAppUpdate
    * */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Registered in onCreate and unregistered in onDestroy; reacts only to the DOWNLOADED install
     * state.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    /**
     * Every branch, whether direct or through the launcher callback, ends by posting okRunnable.
     * Removing any pending copy first keeps at most one polling loop queued.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Already granted, or a rationale is due: navigation proceeds without showing the
            // system dialog.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
                mHandler.removeCallbacks(okRunnable)
                mHandler.post(okRunnable)
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // TODO: display an educational UI explaining to the user the features that will be enabled
                //       by them granting the POST_NOTIFICATION permission. This UI should provide the user
                //       "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                //       If the user selects "No thanks," allow the user to continue without notifications.
                mHandler.removeCallbacks(okRunnable)
                mHandler.post(okRunnable)
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Below API 33 notifications need no runtime grant, so navigation proceeds straight
            // away.
            mHandler.removeCallbacks(okRunnable)
            mHandler.post(okRunnable)
        }
    }

    // Granted or not, the answer (also one returned at once, with no dialog) lets navigation go on.
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            mHandler.removeCallbacks(okRunnable)
            mHandler.post(okRunnable)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Content is drawn behind the system bars; setupInsets then pads the root so views stay
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()

        //inAppUpdate
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Create a listener to track request state updates.
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED)
            // After the update is downloaded, show a snackbar
            // and request user confirmation to install it.
            {
                // Downloads that finish while this screen is open surface the install prompt here;
                // onResume covers downloads that finished while it was away.
                popupSnackbarForCompleteUpdate()
            }
        }
        // Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(installStateUpdatedListener)

        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A fetch within an hour of the last successful one is answered from the cache rather
            // than the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The fetch runs asynchronously. checkVersion and okRunnable read whatever values are
        // active when they run, which are the defaults or earlier activated values if this fetch
        // has not finished yet.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Logger.d("Config params updated: $updated")
                    Logger.i("Fetch and activate succeeded")

                } else {
                    Logger.i("Fetch failed")
                }
            }

        // Real-time updates are activated only when the changed keys include "isMaintenance". The
        // activated value is what the next getBoolean in okRunnable or onNewIntent sees.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Logger.d("Updated keys: " + configUpdate.updatedKeys)

                if (configUpdate.updatedKeys.contains("isMaintenance")) {
                    remoteConfig.activate().addOnCompleteListener {
                        if (it.isSuccessful && it.result) {
                            remoteConfig.getBoolean("isMaintenance")
                        }
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Logger.w("Config update error with code: " + error.code, error)
            }
        })

        // Resolves a link carried by the launching intent; pendingDynamicLinkData arrives as null
        // when there is none.
        val dynamicLink = Firebase.dynamicLinks.getDynamicLink(intent)
        dynamicLink
            .addOnSuccessListener(
                this,
                object : OnSuccessListener<PendingDynamicLinkData> {
                    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {

                        var deepLink: Uri? = null
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.link
                            // The match is on the whole link text, so "code" appearing in the host
                            // or path also enters this branch.
                            if ("$deepLink".contains("code")) {
                                // For a logged-out user the "recommend already shown" flag is
                                // cleared.
                                if (!MMFavor.getInstance().isLogin()) {
                                    MMFavor.getInstance().setting.setIsRecommendAlreadyShow(false)
                                }

                                // Every query parameter is copied into the map, with a missing
                                // value becoming "". For example, ?code=AB12&src=x gives
                                // {code=AB12, src=x} and stores AB12 as the invite code. If no
                                // parameter is named "code", null is stored.
                                val queryNames: MutableSet<String> =
                                    deepLink!!.queryParameterNames
                                val parameters: MutableMap<String?, String?> =
                                    LinkedHashMap<String?, String?>()
                                var newParam: String
                                for (qpName in queryNames) {
                                    Logger.i("qpName:$qpName")
                                    newParam = deepLink.getQueryParameter(qpName) ?: ""
                                    parameters[qpName] = newParam
                                }
                                Logger.d("InviteCode: ${parameters.get("code")}")
                                MMFavor.getInstance().setting.setInviteCode(parameters.get("code"))
                            }

                        }

                        Logger.i("Deep link from result: $deepLink")

                        // Set even when no link was found, so okRunnable is not held waiting.
                        dynamicLinkEnd = true

                    }
                })
            .addOnFailureListener(this) { e ->
                Logger.w("Deep link onFailure %s", e.toString())
                dynamicLinkEnd = true
            }


    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayoutIntro) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Consuming the insets stops them reaching child views, so the padding is applied
            // once, at the root.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Either starts an update path or calls startAction. The positive store button calls neither,
     * so on returning from the store onResume runs this check again.
     */
    private fun checkVersion() {
        var finalVersion = ""
        var leastVersion = ""

        // Read from the active config; these strings are what Utils.compareVersionNames receives
        // below.
        leastVersion = remoteConfig.getString("android_least_version")
        finalVersion = remoteConfig.getString("android_final_version")

        Logger.i("least " + leastVersion + ", final " + finalVersion)

        val info = packageManager.getPackageInfo(packageName, 0)
        // The string template turns a null versionName into the text "null" instead of a null
        // value.
        val versionName = "${info.versionName}"

        Logger.i("now " + versionName)

        //版本號判斷，若有進入輔助更新的需求就執行
        if (Utils.compareVersionNames(versionName, finalVersion) == -1) {

            // Local helper, called right after its declaration. It only runs when the comparison
            // against the latest version returned -1.
            fun inAppUpdate() {
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                // Checks whether an update is available.
                appUpdateInfoTask.addOnSuccessListener {
                    // If Play reports no update, startAction runs even though the remote latest
                    // version compared higher.
                    if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {


                        // A -1 against the minimum version starts the full-screen IMMEDIATE flow
                        // with request code 112. Otherwise an optional dialog is shown, and its
                        // cancel button continues with startAction.
                        if (Utils.compareVersionNames(versionName, leastVersion) == -1) {
                            //最低版本不符，強更當前版本至最新版
                            appUpdateManager.startUpdateFlowForResult(
                                it,
                                AppUpdateType.IMMEDIATE,
                                this,
                                112
                            )

                        } else {

                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.dialog_title_new_version)
                                .setMessage(R.string.dialog_content_new_version)
                                .setPositiveButton(R.string.dialog_positive_upgrade) { dialog, which ->
                                    val appPackageName = packageName // getPackageName() from Context or Activity object
                                    // The market: scheme needs a store app; without one the same
                                    // page is opened as a web URL.
                                    try {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$appPackageName")
                                            )
                                        )

                                    } catch (anfe: ActivityNotFoundException) {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                            )
                                        )

                                    }
                                }
                                .setNegativeButton("取消") { dialog, which ->
                                    startAction()
                                }
                                .show()


                        }


                    } else {
                        startAction()
                    }
                }
            }

            inAppUpdate()
        } else {
            // The comparison did not return -1, so no update path is needed.
            startAction()
        }

    }

    override fun onResume() {
        super.onResume()

        //inAppUpdate
        // Checks that the update is not stalled during 'onResume()'.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // Re-shows the install prompt for an update that finished downloading while
                    // the screen was away. An immediate flow already under way is resumed with the
                    // same request code 112.
                    popupSnackbarForCompleteUpdate()
                } else if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        112
                    )
                }
            }

        // Runs on each resume until startAction has begun (it prepares the welcome ad), so coming
        // back from the store re-checks the version, but the ad, countdown and navigation run once.
        if (!::mDisplayAd.isInitialized) {
            checkVersion()
        }

        // Copied into settings on every resume from the currently active config, whatever the
        // fetch state.
        MMFavor.getInstance().setting.setFloatButtonImage(remoteConfig.getString("float_button_image"))
        MMFavor.getInstance().setting.setFloatButtonLink(remoteConfig.getString("float_button_link"))
    }

    /**
     * LENGTH_INDEFINITE keeps the prompt on screen until dismissed or its action is used; the
     * action calls completeUpdate to install the downloaded update.
     */
    fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(
            findViewById(android.R.id.content),
            "更新已下載完成",
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction("安裝") { appUpdateManager.completeUpdate() }
            setActionTextColor(ContextCompat.getColor(this@MMIntroActivity, R.color.white))
            show()
        }
    }

    /**
     * Code 112 matches both startUpdateFlowForResult calls. Any result other than RESULT_OK for
     * the immediate update closes the intro screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //inAppUpdate
        if (requestCode == 112 && resultCode != RESULT_OK) {
            finish()
        }

    }

    private fun startAction() {


        // Handing the launch intent to onNewIntent lets an "id" extra jump straight to the main
        // screen. In that case the code below still runs, but adding to the disposed container
        // cancels the new chain at once.
        onNewIntent(this.intent)

        mDisplayAd = DisplayWelcomeAd(this@MMIntroActivity)

        // The ad is shown as soon as it loads, independently of the countdown and navigation
        // chain.
        mDisplayAd.prepare(object : DisplayWelcomeAd.DisplayAdListener {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mDisplayAd.show(this@MMIntroActivity)
            }

        })

        // The menu is stored first, then the load info runs; any error is logged and turned into
        // completion, so askNotificationPermission is reached in every case.
        val disposable = prepareMenu()
            .andThen(showLoadInfo())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Logger.e(it, "")
            }
            .onErrorComplete()
            .subscribe {
                askNotificationPermission()

            }

        compositeDisposable?.add(disposable)

    }


    /**
     * Runs synchronously on subscribe, storing an empty list as the main menu and completing.
     */
    fun prepareMenu(): Completable {
        return Completable.create {
            val list = ArrayList<MMMenuItem>()
            MMFavor.getInstance().setting.setMainMenu(list)
            it.onComplete()

        }

    }


    /**
     * Completes after the countdown, or at once if the load info fails or is empty, since
     * onErrorComplete turns any error into completion.
     */
    private fun showLoadInfo(): Completable {

        // With 4, the countdown label reads 4, 3, 2, 1, 0.
        val limitCountDown: Long = 4

        return MMAPI.getInstance().getLoadInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // An unsuccessful response or an empty item list raises an error, which skips the
                // image and the countdown.
                if (it.isSuccess && it.iTEM.size > 0) {
                    return@map it.iTEM
                } else {
                    throw Error()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable {

                // Only the first item's image is shown, cropped to fill the view.
                Picasso.get()
                    .load(it[0].image)
                    .fit()
                    .centerCrop()
                    .into(binding.imageViewInfo)

                binding.textViewCountDown.text = limitCountDown.toString()
                binding.imageViewInfo.visibility = View.VISIBLE
                binding.textViewCountDown.visibility = View.VISIBLE



                // The interval emits 0 at once and then once per second; take(5) stops after the
                // value 4, about four seconds in.
                Observable.interval(0, 1, TimeUnit.SECONDS).take(limitCountDown + 1)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                Logger.d(it)
                // Each tick n shows 4 − n, so ticks 0..4 display 4 down to 0. observeOn above
                // moves this off the interval's scheduler onto the main thread.
                binding.textViewCountDown.text = (limitCountDown - it).toString()

            }
            .ignoreElements()
            .onErrorComplete()

    }



    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown, so the permission request and navigation never start after
        // destruction.
        compositeDisposable?.dispose()

        // Unregister the install state listener.
        appUpdateManager.unregisterListener(installStateUpdatedListener)

        // Drops a pending poll so okRunnable cannot start another screen after this one is
        // destroyed.
        mHandler.removeCallbacks(okRunnable)
    }

    // Waits for the dynamic link check to finish, then moves on to the next screen.
    private val okRunnable: Runnable = object : Runnable {
        override fun run() {
            // Until the dynamic-link listeners have run, the runnable re-posts itself every 200
            // ms.
            if (dynamicLinkEnd) {

                // While maintenance is on, the only way out is the dialog button that closes the
                // app screen; no next screen is opened.
                if (remoteConfig.getBoolean("isMaintenance")){
                    MaterialAlertDialogBuilder(this@MMIntroActivity)
                        .setMessage(remoteConfig.getString("maintenance_text"))
                        .setCancelable(false)
                        .setPositiveButton("確認") { dialog, which ->
                            finish()
                        }
                        .show()
                }

                else {
                    // The login screen opens until the "intro already shown" flag is set; after
                    // that the main screen opens.
                    if (!MMFavor.getInstance().setting.getIsIntroAlreadyShow()) {
                        startActivity(Intent(this@MMIntroActivity, LoginActivity::class.java))
                    } else {
                        startActivity(Intent(this@MMIntroActivity, MMMainActivity::class.java))
                    }

                    finish()
                }

                mHandler.removeCallbacks(this)
                return
            }

            mHandler.postDelayed(this, 200)
        }
    }

    /**
     * Called both by the system and directly from startAction with the launch intent. It acts only
     * when an "id" extra is present.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent.hasExtra("id")) {
            super.onNewIntent(intent)

            val id = intent.getStringExtra("id")
            // A null or empty id leaves the normal intro flow running.
            if (!TextUtils.isEmpty(id)) {

                // Maintenance mode blocks the jump with the same non-cancelable dialog that
                // okRunnable uses.
                if (remoteConfig.getBoolean("isMaintenance")){
                    MaterialAlertDialogBuilder(this)
                        .setMessage(remoteConfig.getString("maintenance_text"))
                        .setCancelable(false)
                        .setPositiveButton("確認") { dialog, which ->
                            finish()
                        }
                        .show()
                }
                else {
                    // This local intent shadows the parameter and carries the id on to the main
                    // screen.
                    val intent = Intent(this, MMMainActivity::class.java)
                    intent.putExtra("id", id)
                    startActivity(intent)
                    // Disposing before finish stops the intro chain, so no countdown, permission
                    // request or second navigation follows.
                    compositeDisposable?.dispose()
                    finish()
                }
            }
        }
    }


}
