/*
 * Runs the code-entry step of a forget-password flow: it shows where a code was sent, with the
 * address or number masked, and collects a five-character code typed one character per field. The
 * resend link is held back by a 60-second cooldown; a resend calls forgetPass1, and a successful
 * one restarts the cooldown. The send button joins the five fields, calls forgetPass2, and on
 * success navigates on with the account. args is filled in onResume before any click can use it.
 * mLastSendTime is shared by onResume, the resend cooldown and the resend callback.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentVerificationBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

class VerificationFragment : Fragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentVerificationBinding? = null

    /**
     * Assigned in onResume; the click handlers read it later, when the view is already resumed.
     */
    lateinit var args: VerificationFragmentArgs

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentVerificationBinding
        get() = _binding!!

    /**
     * Epoch milliseconds of the last code send, where 0 means no send time is known. It is seeded
     * from the navigation argument and overwritten when a resend succeeds.
     */
    private var mLastSendTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentVerificationBinding.inflate(inflater, container, false)

        // All three clickable views share one listener that dispatches on the view id.
        binding.tvResend.setOnClickListener(mOnClickListener)
        binding.btnSend.setOnClickListener(mOnClickListener)
        binding.btnAnother.setOnClickListener(mOnClickListener)

        // Each of the first four fields moves focus to the next field once it holds one character.
        // etCode5 has no watcher, so focus stays there, and deleting a character never moves focus
        // back.
        binding.etCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etCode1.getText().toString().length == 1) binding.etCode2.requestFocus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etCode2.getText().toString().length == 1) binding.etCode3.requestFocus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etCode3.getText().toString().length == 1) binding.etCode4.requestFocus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etCode4.getText().toString().length == 1) binding.etCode5.requestFocus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * The message and button labels are rebuilt on every resume from the current args.
     */
    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first. mLastSendTime takes the navigation
        // argument only while no send time is known, so a resend in between is kept. The !!
        // throws if the fragment was opened without arguments.
        args = arguments?.let { VerificationFragmentArgs.fromBundle(it) }!!

        if (mLastSendTime == 0L) mLastSendTime = args.lastTime

        val account = args.account
        // Only the exact type "email" takes the email branch; any other type is masked as a phone
        // number.
        if (TextUtils.equals(args.accountType, "email")) {
            // 信箱
            val asterisks = "*"
            val maskedEmail =
                account.replace("(?<=.{3}).(?=.*@)".toRegex(), asterisks)
            val msg = getString(R.string.text_verification_message_email, maskedEmail)
            binding.tvMessage.setText(msg)
            // The label names the other channel, but the click handler for this button only pops
            // the back stack.
            binding.btnAnother.setText(getString(R.string.text_verification_btn_phone))
        } else {
            // 手機
            val pattern = "(\\d{4})\\d{3}(\\d{3})"
            val mask = "$1***$2"
            // The first run of ten digits keeps its first four and last three digits. For example,
            // "0912345678" becomes "0912***678". Any digits after that run stay visible, and with
            // fewer than ten digits nothing is masked.
            val maskedPhone = account.replace(pattern.toRegex(), mask)
            val msg = getString(R.string.text_verification_message_phone, maskedPhone)
            binding.tvMessage.setText(msg)
            binding.btnAnother.setText(getString(R.string.text_verification_btn_email))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Joins the pieces with no separator, so "1","2","3","4","5" gives "12345".
     */
    private fun concatenate(vararg parts: String): String {
        return parts.joinToString("")
    }

    private val mHandler = Handler(Looper.getMainLooper())

    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.tv_resend -> {
                val now = System.currentTimeMillis()
                if (mLastSendTime != 0L) {
                    // Elapsed time is floored to whole seconds. For example, 25.4 s elapsed gives
                    // 25, and the dialog says 35 seconds remain. Elapsed times from 60.000 to
                    // 60.999 s still block and show 0. With no known send time, the cooldown is
                    // skipped.
                    if ((now - mLastSendTime) / 1000L <= 60) {
                        val seconds = 60 - ((now - mLastSendTime) / 1000L).toInt()
                        Utils.showStatusDialog(
                            requireContext(),
                            false, "請於${seconds}秒後重試"
                        ) {
                            // dialog 關閉後
                        }
                        return@OnClickListener
                    }
                }
                // The resend reuses the type and account from the navigation arguments.
                sendVerifyCode(args.accountType, args.account)
             }
            R.id.btn_send -> {
                // The request is made only when all five fields are non-empty; otherwise a prompt
                // dialog is shown.
                if (binding.etCode1.getText().toString().isEmpty()
                    || binding.etCode2.getText().toString().isEmpty()
                    || binding.etCode3.getText().toString().isEmpty()
                    || binding.etCode4.getText().toString().isEmpty()
                    || binding.etCode5.getText().toString().isEmpty()
                ) {
                    //提示尚未輸入完畢
                    Utils.showStatusDialog(requireContext(), false, "請輸入驗證碼") {
                        // dialog 關閉後
                    }
                } else {
                    //進行API串接，驗證是否為錯誤驗證碼
                    val verifyCode = concatenate(
                        binding.etCode1.getText().toString(),
                        binding.etCode2.getText().toString(),
                        binding.etCode3.getText().toString(),
                        binding.etCode4.getText().toString(),
                        binding.etCode5.getText().toString()
                    )

                    //call api forgetPass2
                    MMAPI.showProgressDialog(
                        requireActivity()
                    )
                    // The progress dialog is opened just before the verify call. Closing it is not
                    // done in the empty onResponse or onFinish here.
                    MMAPI.getInstance().forgetPass2(
                        args.account,
                        verifyCode,
                        object : MMAPI.MMCustomCallBack() {
                            override fun onResponse() {}
                            override fun onFinish() {}
                            override fun onSuccess(
                                call: Call<JsonObject?>,
                                response: Response<JsonObject>,
                                responseJsonObject: JsonObject
                            ) {
                                // 驗證碼驗證成功, 導到輸入新密碼頁
                                val action =
                                    VerificationFragmentDirections.actionVerificationFragmentToNewPasswordFragment()
                                // The account is handed to the next screen as its navigation
                                // argument.
                                action.account = args.account
                                findNavController().navigate(action)
                            }
                            override fun onFailureQQ(
                                call: Call<JsonObject?>,
                                t: Throwable
                            ): Boolean {
                                return false
                            }
                            override fun onSuccessFailure(
                                call: Call<JsonObject?>,
                                response: Response<JsonObject>,
                                responseJsonObject: JsonObject
                            ): Boolean {
                                // The server replied but reported a failure. Its Desc field must
                                // be present, because its string is shown as the error message.
                                val message = responseJsonObject["Desc"].asString
                                Utils.showStatusDialog(requireContext(), false, message)
                                return false
                            }
                        })
                }
            }
            // Leaves this screen by returning to the previous back-stack entry.
            R.id.btn_another -> findNavController().popBackStack()
        }
    }

    /**
     * Asks the server to send a fresh code to the account over the given channel, showing a
     * progress dialog first.
     */
    private fun sendVerifyCode(type: String, account: String) {
        MMAPI.showProgressDialog(
            requireActivity()
        )

        MMAPI.getInstance().forgetPass1(type, account, object : MMAPI.MMCustomCallBack() {
            override fun onResponse() {
            }

            override fun onFinish() {
            }

            override fun onSuccess(
                call: Call<JsonObject?>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ) {
                // Restarts the 60-second cooldown. Because the value is now non-zero, a later
                // onResume keeps it instead of the navigation argument.
                mLastSendTime = System.currentTimeMillis()

                //CallBack成功時要做的事-----------------------------------------------------------------------------------
                Utils.showStatusDialog(
                    requireContext(),
                    true, "發送成功"
                ) {
                    // dialog 關閉後
                }
            }

            override fun onFailureQQ(
                call: Call<JsonObject?>,
                t: Throwable
            ): Boolean {
                return false
            }

            override fun onSuccessFailure(
                call: Call<JsonObject?>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ): Boolean {
                // The failure reply's Desc text is shown the same way as in the verify call.
                val message = responseJsonObject["Desc"].asString
                Utils.showStatusDialog(requireContext(), false, message)
                return false
            }
        })
    }
}
