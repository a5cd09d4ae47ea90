/*
 * Shows the member login screen and turns each login route (account and password, LINE, Facebook,
 * Apple through Firebase, and Google) into a call to MMAPI login. Every clickable view goes to one
 * shared listener, which either navigates to the register or forgot-password screens or starts a
 * provider flow. Provider results come back through activity-result launchers, the Facebook
 * callback manager or Firebase task listeners, and each passes a type tag, an id, a photo, an
 * email and a name to signIn. When the server returns a non-empty guid, the token, photo and user
 * name are stored in MMFavor and loginSuccess closes the activity. A recommend code read from the
 * navigation arguments is forwarded to registration and to every social login, and the back button
 * either finishes the activity or pops the navigation stack depending on a stored setting.
 */
package com.pelromex.ftvnews.member

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.MMToast
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentLoginBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.UserInfo
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class LoginFragment : Fragment() {
    /**
     * Backing view binding, set in onCreateView and set back to null in onDestroy; code should
     * read it through binding only between those two points.
     */
    private var _binding: FragmentLoginBinding? = null

    /**
     * Throws if read while _binding is null, so the click handling that reads the text fields must
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, because the fragment framework adds the
        // returned root itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        // All clickable views share mOnClickListener, which branches on the view id, so a new
        // button needs both a line here and a matching branch there.
        binding.tvForgetPassword.setOnClickListener(mOnClickListener)
        binding.btnLogin.setOnClickListener(mOnClickListener)
        binding.btnRegister.setOnClickListener(mOnClickListener)
        binding.ivLoginLine.setOnClickListener(mOnClickListener)
        binding.ivLoginFb.setOnClickListener(mOnClickListener)
        binding.ivLoginApple.setOnClickListener(mOnClickListener)
        binding.ivLoginGoogle.setOnClickListener(mOnClickListener)
        return binding.root
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when onCreateView registers
     * it, even though it is declared below that method.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_register -> {
                val register = LoginFragmentDirections.actionLoginFragmentToRegisterFragment()
                // Passes the recommend code from this screen's arguments on to registration; it is
                // empty when none was given.
                register.code = recommendCode
                findNavController().navigate(register)
            }

            R.id.tv_forget_password -> {
                val forget = LoginFragmentDirections.actionLoginFragmentToForgetPasswordFragment()
                findNavController().navigate(forget)
            }

            R.id.btn_login -> {
                val userId = binding.etAccount.text.toString()
                val userPassword = binding.etPassword.text.toString()

                // loginType stays non-empty only for an email or phone account that also has a
                // password. Example: a valid email with an empty password first sets email, then
                // the password check resets it to empty and shows its dialog, so no request is
                // sent.
                var loginType = ""
                if (userId.isEmpty()) {
                    loginType = ""
                    Utils.showStatusDialog(requireContext(), false, "請輸入帳號")
                } else if (Utils.isEmailValid(userId)) {
                    loginType = "email"
                } else if (Utils.isPhoneValid(userId)) {
                    loginType = "phone"
                } else {
                    loginType = ""
                    Utils.showStatusDialog(requireContext(), false, "帳號格式錯誤")
                }

                if (userPassword.isEmpty()) {
                    loginType = ""
                    Utils.showStatusDialog(requireContext(), false, "請輸入密碼")
                }

                // The four empty strings fill the image, email, recommend code and name slots that
                // signIn fills for social logins, so a password login sends no recommend code.
                if (loginType.isNotEmpty() && userId.isNotEmpty() && userPassword.isNotEmpty()) {
                    MMAPI.showProgressDialog(requireActivity())
                    MMAPI.getInstance().login(
                        loginType,
                        userId,
                        userPassword,
                        "",
                        "",
                        "",
                        "",
                        LoginCallback(this)
                    )
                }
            }

            R.id.iv_login_line -> {
                // Requesting the OpenID and email scopes makes the result carry an ID token, whose
                // email lineLoginResultLauncher reads.
                val lineAuthenticationParams =
                    LineAuthenticationParams.Builder()
                        .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                        .build()

                // The LINE activity's result is handled by lineLoginResultLauncher.
                lineLoginResultLauncher.launch(
                    LineLoginApi.getLoginIntent(
                        requireContext(),
                        "YOUR_LINE_CHANNEL_ID",
                        lineAuthenticationParams
                    )
                )
            }

            R.id.iv_login_fb -> {
                // The outcome is delivered through callbackManager to facebookCallback, which
                // onCreate registered with LoginManager.
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, callbackManager, listOf("public_profile", "email"))
            }

            R.id.iv_login_apple -> {
                // Apple sign-in goes through Firebase's generic OAuth provider, using apple.com as
                // the provider id.
                val provider = OAuthProvider.newBuilder("apple.com")
                provider.scopes = mutableListOf("email", "name")

                val auth = Firebase.auth
                // A non-null pending result means Firebase already has a provider sign-in in
                // progress, so this branch waits on that result instead of starting a second flow.
                val pending = auth.pendingAuthResult
                if (pending != null) {
                    pending.addOnSuccessListener { authResult ->
                        Logger.d("checkPending:onSuccess:" + authResult)

                        val user = authResult.user

                        var providerData: UserInfo? = null
                        if (user != null) {
                            // Keeps the last providerData entry whose provider is apple.com; its
                            // uid is the Apple account id, which is preferred over the Firebase
                            // user id.
                            for (i in user.providerData.indices) {
                                if (user.providerData[i].providerId == "apple.com") {
                                    providerData = user.providerData[i]
                                }
                            }
                        }

                        val appleId = providerData?.uid
                        Logger.i("email: " + user?.email + " display: " + user?.displayName + " id: " + user?.uid)

                        if (user != null) {
                            val mail = user.email ?: ""
                            val displayName = user.displayName
                            // A null or empty display name falls back to the fixed default
                            // nickname.
                            val nickname =
                                if (displayName != null && displayName.isNotEmpty()) displayName else "民視新聞會員"
                            // Falls back to the Firebase uid when no apple.com entry was found.
                            val id = appleId ?: user.uid

                            signIn(
                                "apple",
                                id,
                                "",
                                mail,
                                nickname
                            )
                        } else {
                            MMToast.showTextToast("登入失敗")
                        }
                    }.addOnFailureListener { e ->
                        Logger.w("checkPending:onFailure :%s", e.toString())
                        MMToast.showTextToast("登入失敗")
                    }
                } else {
                    Logger.d("pending: null")

                    // Starts a new provider flow from the activity. The result is mapped to signIn
                    // the same way as above, except that here an empty display name is passed on
                    // unchanged and only a null one gets the default nickname.
                    auth
                        .startActivityForSignInWithProvider(requireActivity(), provider.build())
                        .addOnSuccessListener { authResult ->
                            Logger.d("activitySignIn:onSuccess:" + authResult.user)

                            val user = authResult.user
                            var providerData: UserInfo? = null
                            if (user != null) {
                                for (i in user.providerData.indices) {
                                    if (user.providerData[i].providerId == "apple.com") {
                                        providerData = user.providerData[i]
                                    }
                                }
                            }

                            val appleId = providerData?.uid
                            Logger.i("email: " + user?.email + " display: " + user?.displayName + " id: " + user?.uid)

                            if (user != null) {
                                signIn(
                                    "apple",
                                    appleId ?: user.uid,
                                    "",
                                    user.email ?: "",
                                    user.displayName ?: "民視新聞會員"
                                )
                            } else {
                                MMToast.showTextToast("登入失敗")
                            }
                        }
                        .addOnFailureListener { e ->
                            Logger.w("activitySignIn:onFailure %s", e.toString())
                            MMToast.showTextToast("登入失敗")
                        }
                }
            }

            R.id.iv_login_google -> {
                // Requests email and id so the account returned to the launcher carries both for
                // signIn.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .build()

                val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                val signInIntent = googleSignInClient.signInIntent
                // The account the user chooses comes back to googleLoginResultLauncher.
                googleLoginResultLauncher.launch(signInIntent)
            }
        }
    }

    /**
     * Assigned by the Facebook graph callback when no profile is loaded yet. Because it is
     * lateinit, it must not be read before that assignment.
     */
    internal lateinit var profileTracker: ProfileTracker

    /**
     * Shared by every social login: it shows the progress dialog and calls MMAPI login with the
     * provider tag as the login type, the provider id as the account, an empty password and the
     * current recommendCode. The parameters are passed by position, so image, email and name must
     * arrive in this order.
     */
    fun signIn(type: String, id: String, image: String, email: String, name: String) {
        Logger.i("SignIn", "$type $id $image $email $name")

        MMAPI.showProgressDialog(requireActivity())
        MMAPI.getInstance().login(
            type,
            id,
            "",
            image,
            email,
            recommendCode,
            name,
            object : MMAPI.MMCustomCallBack() {
                override fun onSuccess(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ) {
                    // A non-empty guid is kept as the session token; it, the photo and the name
                    // are saved to the MMFavor account before loginSuccess runs.
                    val guid = responseJsonObject["guid"].asString
                    if (guid.isNotEmpty()) {
                        val favor = MMFavor.getInstance()
                        favor.account.token = guid

                        val userPhoto = responseJsonObject["fsImage"].asString
                        favor.account.photo = userPhoto
                        val userName = responseJsonObject["fsName"].asString
                        favor.account.userName = userName

                        loginSuccess()
                    } else {
                        Utils.showStatusDialog(requireContext(), false, "登入失敗")
                    }
                }

                override fun onSuccessFailure(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ): Boolean {
                    // Failures reported by the server show the Desc text of the reply in a status
                    // dialog.
                    val message = responseJsonObject["Desc"].asString
                    Utils.showStatusDialog(requireContext(), false, message)
                    return false
                }

                override fun onFailureQQ(
                    call: Call<JsonObject>,
                    t: Throwable
                ): Boolean {
                    // Transport failures get no handling here beyond returning false.
                    return false
                }

                override fun onFinish() {}
                override fun onResponse() {}
            })
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires.
     */
    private val googleLoginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            Logger.i("result " + result.data)

            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch
                // below turns that into the failure toast.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account = task.getResult(ApiException::class.java)

                if (account != null) {
                    signIn(
                        "google",
                        account.id ?: "",
                        (account.photoUrl ?: "").toString(),
                        account.email ?: "",
                        account.displayName ?: "民視新聞會員"
                    )
                } else {
                    MMToast.showTextToast("登入失敗")
                }
            } catch (e: ApiException) {
                Logger.w("signInResult:failed code=" + e.statusCode)
                MMToast.showTextToast("登入失敗")
            }
        }

    /**
     * Like the Google launcher, it is registered at construction and is used by the LINE branch of
     * the click listener.
     */
    private val lineLoginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            val loginResult = LineLoginApi.getLoginResultFromIntent(activityResult.data)
            // Only SUCCESS leads to signIn; every other response code, including a user cancel,
            // logs the error data and shows the failure toast.
            when (loginResult.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    val lineIdToken = loginResult.lineIdToken

                    Logger.i("email: " + lineIdToken?.email)

                    val lineProfile = loginResult.lineProfile

                    Logger.i("Name: " + lineProfile?.displayName)
                    Logger.i("id: " + lineProfile?.userId)
                    Logger.i("StatusMessage: " + lineProfile?.statusMessage)
                    Logger.i("photo: " + lineProfile?.pictureUrl)

                    if (lineProfile != null) {
                        signIn(
                            "line",
                            lineProfile.userId ?: "",
                            (lineProfile.pictureUrl ?: Uri.EMPTY).toString(),
                            lineIdToken?.email ?: "",
                            lineProfile.displayName ?: ""
                        )
                    } else {
                        MMToast.showTextToast("登入失敗")
                    }
                }

                else -> {
                    Logger.e(loginResult.errorData.toString())
                    MMToast.showTextToast("登入失敗")
                }
            }
        }

    /**
     * Created in onCreate, so it exists before any click can pass it to logInWithReadPermissions.
     */
    private lateinit var callbackManager: CallbackManager
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            // With no cached Profile, this branch fetches the email and then leaves signing in to
            // FacebookProfileTracker. With a Profile, the id, picture and name are read from it
            // once the email request returns.
            val profile = Profile.getCurrentProfile()
            if (profile == null) {
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { obj: JSONObject?, response: GraphResponse? ->
                    Logger.d("null fb json object: " + obj)
                    Logger.d("fb graph response: " + response)

                    var email = ""
                    try {
                        // getString throws when the field is missing, for example when the email
                        // permission was declined, and email then stays empty.
                        email = obj?.getString("email") ?: ""
                    } catch (e: JSONException) {
                    }

                    // Wait for the Facebook profile to load before signing in
                    profileTracker = FacebookProfileTracker(this@LoginFragment, email)
                    profileTracker.startTracking()
                }

                val bundle = Bundle()
                // The me request asks only for the email field; the name and picture come from
                // Profile instead.
                bundle.putString("fields", "email")
                request.parameters = bundle
                request.executeAsync()
                Logger.d("executeAsync")
            } else {
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { obj: JSONObject?, response: GraphResponse? ->
                    Logger.d("fb json object: " + obj)
                    Logger.d("fb graph response: " + response)

                    var email = ""
                    try {
                        email = obj?.getString("email") ?: ""
                    } catch (e: JSONException) {
                    }

                    // The id, picture and name are read from Profile.getCurrentProfile() again
                    // inside the callback, not captured before the request.
                    signIn(
                        "fb",
                        Profile.getCurrentProfile()?.id ?: "",
                        Profile.getCurrentProfile()?.getProfilePictureUri(300, 300).toString(),
                        email,
                        Profile.getCurrentProfile()?.name ?: "民視新聞會員"
                    )
                }

                val bundle = Bundle()
                bundle.putString("fields", "email")
                request.parameters = bundle
                request.executeAsync()
            }
        }

        // Cancelling the Facebook dialog does nothing here, not even a toast.
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()
            MMToast.showTextToast("登入失敗")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the Facebook branch of the click listener, which passes
        // callbackManager to LoginManager.
        callbackManager = CallbackManager.Factory.create()

        LoginManager
            .getInstance()
            .registerCallback(callbackManager, facebookCallback)
    }

    private lateinit var args: LoginFragmentArgs

    private var recommendCode = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the fragment to have arguments; if they are missing, the !! throws.
        args = arguments?.let { LoginFragmentArgs.fromBundle(it) }!!

        // An empty code leaves recommendCode at its initial empty string.
        if (args.code.isNotEmpty()) {
            recommendCode = args.code
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it takes over the back button while the fragment is active.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    if (MMFavor.getInstance().setting.isRecommendAlreadyShow) {
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the binding here means any later read of binding throws.
        _binding = null
    }

    fun loginSuccess() {
        // The lambda runs from the success dialog. It marks both the recommend and intro settings
        // as shown (the first is the flag the back handler checks) and then closes the activity.
        Utils.showStatusDialog(requireContext(), true, "登入成功") {
            val pref = MMFavor.getInstance()
            pref.setting.isRecommendAlreadyShow = true
            pref.setting.isIntroAlreadyShow = true

            requireActivity().finish()
        }

    }

}
