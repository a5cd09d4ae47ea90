/*
 * Starts password recovery. The next button reads the account field and classifies it as phone or
 * email, and sendVerifyCode then asks the server to send a code for it. On success it navigates to
 * the verification screen, carrying the account, its type and the send time. An empty or
 * unrecognised account, or a server rejection, shows a status dialog instead.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.ftvnews.databinding.FragmentForgetPasswordBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

class ForgetPasswordFragment : Fragment() {

    /**
     * Cleared in onDestroy; the getter throws if read while null.
     */
    private var _binding: FragmentForgetPasswordBinding? = null
    private val binding get() = _binding!!

    /**
     * type is "phone" or "email" as chosen by the next button, and the same pair goes both to
     * forgetPass1 and to the verification screen.
     */
    private fun sendVerifyCode(type: String, account: String) {
        MMAPI.showProgressDialog(requireActivity())
        MMAPI.getInstance().forgetPass1(type, account, object : MMAPI.MMCustomCallBack() {
            override fun onSuccess(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ) {
                val direction =
                    ForgetPasswordFragmentDirections.actionForgetPasswordFragmentToVerificationFragment()
                direction.account = account
                direction.accountType = type
                // Passes the request time in epoch milliseconds, so the verification screen knows
                // when this code was sent.
                direction.lastTime = System.currentTimeMillis()
                findNavController().navigate(direction)
            }

            override fun onSuccessFailure(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ): Boolean {
                // A rejected request shows the server's Desc text and stays on this screen.
                val desc = responseJsonObject.get("Desc").asString
                Utils.showStatusDialog(
                    requireContext(),
                    false,
                    desc
                )
                return false
            }

            override fun onFailureQQ(
                call: Call<JsonObject>,
                t: Throwable
            ): Boolean {
                return false
            }

            override fun onFinish() {

            }

            override fun onResponse() {

            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        binding.btnNext.setOnClickListener {
            val account = binding.etAccount.text.toString()
            if (TextUtils.isEmpty(account)) {
                Utils.showStatusDialog(
                    requireContext(),
                    false,
                    "請輸入帳號"
                )
                return@setOnClickListener
            }
            // Phone is tested before email, so text accepted by both Utils checks is treated as a
            // phone number.
            if (Utils.isPhoneValid(account)) {
                sendVerifyCode("phone", account)
            } else if (Utils.isEmailValid(account)) {
                sendVerifyCode("email", account)
            } else {
                // Anything neither check accepts is refused without a server call.
                Utils.showStatusDialog(
                    requireContext(),
                    false,
                    "帳號格式錯誤"
                )
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
