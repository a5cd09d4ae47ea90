/*
 * Runs the sign-up screen. The verify button sorts the account into phone or email and asks
 * MMAPI.userVerify to send a code. On success, a main-thread Runnable counts down 60 seconds,
 * disabling the button and showing the time left on it. The register button checks the fields in a
 * fixed order, then calls MMAPI.register, and on success stores the name and the returned guid in
 * MMFavor before finishing the activity. reSendSecond is the countdown state, shared by the verify
 * callback, the Runnable and onPause/onResume, which stop the ticking and restart it.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.MMToast
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentRegisterBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

class RegisterFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy.
     */
    private var _binding: FragmentRegisterBinding? = null

    /**
     * Throws if read while _binding is null, so it is only valid between onCreateView and
     * onDestroy.
     */
    private val binding get() = _binding!!

    private lateinit var args: RegisterFragmentArgs
    /**
     * Seconds left before a new code may be requested. -1 means no code has been sent yet, so
     * onResume does not start the countdown. A successful request sets it to 60, and it counts
     * down to 0 and stays there.
     */
    private var reSendSecond = -1
    /**
     * Tied to the main looper, so the countdown Runnable may update views directly.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * One listener serves the verify button, the register button and the login link, dispatching
     * on the view id.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_verify -> {
                val account: String = binding.etAccount.text.toString()

                if (TextUtils.isEmpty(account)) {
                    Utils.showStatusDialog(requireContext(), false, "請輸入帳號")
                    return@OnClickListener
                }

                // The phone check runs first, so an account that passes both checks is sent as
                // "phone".
                if (Utils.isPhoneValid(account)) {
                    sendVerifyCode("phone", account)
                } else if (Utils.isEmailValid(account)) {
                    sendVerifyCode("email", account)
                } else {
                    Utils.showStatusDialog(requireContext(), false, "帳號格式錯誤")
                    return@OnClickListener
                }
            }
            R.id.btn_register -> {
                val account = binding.etAccount.text.toString()
                val verifyCode = binding.etVerificationCode.text.toString()
                val name = binding.etName.text.toString()
                val password: String = binding.etPassword.text.toString()
                val passwordConfirm: String = binding.etPasswordConfirm.text.toString()
                val recommendCode: String = binding.etRecommendCode.text.toString()

                // Checks run in this order, and only the first failure is shown. For example, with
                // both account and name empty, only the account message appears.
                if (TextUtils.isEmpty(account)) {
                    Utils.showStatusDialog(requireContext(), false, "請輸入帳號")
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    Utils.showStatusDialog(requireContext(), false, "請輸入驗證碼")
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(name)) {
                    Utils.showStatusDialog(requireContext(), false, "請輸入姓名")
                    return@OnClickListener
                }

                // An empty password and an empty confirmation give the same message.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
                    Utils.showStatusDialog(requireContext(), false, "請輸入密碼")
                    return@OnClickListener
                }

                // An account that is neither a phone number nor an e-mail address gets no type
                val type = if (Utils.isPhoneValid(account)) "phone" else if (Utils.isEmailValid(account)) "email" else ""

                if (type.isEmpty()) {
                    Utils.showStatusDialog(requireContext(), false, "帳號格式錯誤")
                    return@OnClickListener
                } else if (password.length < 8) { // 密碼格式錯誤
                    Utils.showStatusDialog(requireContext(), false, "密碼格式錯誤")
                    return@OnClickListener
                } else if (password != passwordConfirm) {
                    Utils.showStatusDialog(requireContext(), false, "確認密碼不正確")
                    return@OnClickListener
                }

                // The arguments are passed on to MMAPI.register in a different order: password,
                // recommendCode, name, verifyCode.
                register(type, account, verifyCode, name, password, recommendCode)
            }
            // The login link just goes back through the activity's back dispatcher.
            R.id.tv_login -> requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        binding.btnVerify.setOnClickListener(mOnClickListener)
        binding.btnRegister.setOnClickListener(mOnClickListener)
        binding.tvLogin.setOnClickListener(mOnClickListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion means the fragment must be created with an arguments Bundle, or
        // this line throws.
        args = arguments?.let { RegisterFragmentArgs.fromBundle(it) }!!
        // The recommend field is prefilled only when a non-empty code came in through the
        // arguments.
        if (args.code.isNotEmpty()) {
            binding.etRecommendCode.setText(args.code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticking while paused. reSendSecond keeps its value, so onResume continues from
        // the same second.
        mHandler.removeCallbacks(mVerifyCountDownRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Posts without delay. If the countdown had already reached 0, this only re-enables the
        // button with the resend text.
        if (reSendSecond != -1) {
            mHandler.post(mVerifyCountDownRunnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private val mVerifyCountDownRunnable = object : Runnable {
        override fun run() {
            // Each tick shows the current value and then decrements it. Starting at 60, the button
            // shows 60 down to 1 over about a minute, and the next tick falls into the else
            // branch.
            if (reSendSecond > 0) {
                binding.btnVerify.isEnabled = false
                binding.btnVerify.text = getString(R.string.text_register_verify_code_second, reSendSecond)
                reSendSecond--
                mHandler.postDelayed(this, 1000)
            } else {
                binding.btnVerify.isEnabled = true
                binding.btnVerify.text = getString(R.string.text_register_resend_verify_code)
            }
        }
    }

    private fun sendVerifyCode(type: String, account: String) {
        // The progress dialog is shown before the request starts.
        MMAPI.showProgressDialog(requireActivity())
        MMAPI.getInstance()
                .userVerify(type, account, object : MMAPI.MMCustomCallBack() {
                    override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
                        MMToast.showTextToast("驗證碼已送出")
                        // Restarts the countdown from 60 on every successful send.
                        reSendSecond = 60
                        // Removing the pending tick before posting keeps a second success from
                        // running two chains at once, which would count down twice per second.
                        mHandler.removeCallbacks(mVerifyCountDownRunnable)
                        mHandler.post(mVerifyCountDownRunnable)
                    }

                    override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {
                        // On a server-side failure, the response's "Desc" text is shown in the
                        // status dialog.
                        val desc = responseJsonObject["Desc"].asString
                        Utils.showStatusDialog(requireContext(), false, desc)
                        return false
                    }

                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        return false
                    }

                    override fun onFinish() {}
                    override fun onResponse() {}
                })
    }

    private fun register(type: String, account: String, verifyCode: String, name: String, password: String, recommendCode: String) {
        MMAPI.showProgressDialog(requireActivity())
        MMAPI.getInstance()
                .register(type, account, password, recommendCode, name, verifyCode, object : MMAPI.MMCustomCallBack() {
                    override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
                        // Both setting flags are set to true, and the entered name and the
                        // response's "guid" are stored as userName and token.
                        MMFavor.getInstance().setting.isRecommendAlreadyShow = true
                        MMFavor.getInstance().setting.isIntroAlreadyShow = true
                        MMFavor.getInstance().account.userName = name
                        MMFavor.getInstance().account.token = responseJsonObject["guid"].asString
                        // The activity finishes only from the dialog's callback, after the success
                        // dialog is handled.
                        Utils.showStatusDialog(requireContext(), true, "註冊成功") {
                            requireActivity().finish()
                        }
                    }

                    override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {
                        // As with the verify request, the server's "Desc" text is shown when
                        // registration is refused.
                        val desc = responseJsonObject["Desc"].asString
                        Utils.showStatusDialog(requireContext(), false, desc)
                        return false
                    }

                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        return false
                    }

                    override fun onFinish() {}
                    override fun onResponse() {}
                })
    }
}
