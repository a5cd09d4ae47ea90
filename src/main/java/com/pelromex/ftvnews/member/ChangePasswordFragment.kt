/*
 * Lets a member change their password. The send button runs changePassword, which checks the three
 * fields locally and only then sends the old and new password to the server. A failed check or a
 * server rejection shows a status dialog and leaves the user on the form, while a successful
 * change shows a success dialog whose callback navigates to the account screen.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.ftvnews.databinding.FragmentChangePasswordBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

class ChangePasswordFragment : Fragment() {
    /**
     * Valid from onCreateView until onDestroy clears it; the getter throws on null.
     */
    private var _binding: FragmentChangePasswordBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        binding.btnSend.setOnClickListener { changePassword() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap shows one message: old
     * password empty, then new or confirm empty, then new shorter than 8 characters, then new and
     * confirm differing.
     */
    private fun changePassword() {
        if (binding.etOldPassword.text.toString().isEmpty()) {
            Utils.showStatusDialog(
                requireContext(),
                false,
                "請輸入舊密碼"
            )
            return
        }
        if (binding.etNewPassword.text.toString().isEmpty() ||
            binding.etPasswordConfirm.text.toString().isEmpty()) {
            Utils.showStatusDialog(
                requireContext(),
                false,
                "請輸入密碼"
            )
            return
        }
        // Only length is checked; for example "abc12" (5 characters) fails, while any 8-character
        // string passes whatever it contains.
        if (binding.etNewPassword.text.toString().length < 8) {
            Utils.showStatusDialog(
                requireContext(),
                false,
                "密碼格式錯誤"
            )
            return
        }
        if (binding.etNewPassword.text.toString() != binding.etPasswordConfirm.text.toString()) {
            Utils.showStatusDialog(
                requireContext(),
                false,
                "確認密碼不正確"
            )
            return
        }
        // Reached only when every check above has passed.
        MMAPI.showProgressDialog(requireActivity())
        // The confirm field is sent as the new password; the mismatch check above guarantees it
        // equals etNewPassword.
        MMAPI.getInstance().changePassword(
            binding.etOldPassword.text.toString(),
            binding.etPasswordConfirm.text.toString(),
            object : MMAPI.MMCustomCallBack() {
                override fun onSuccess(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ) {
                    Utils.showStatusDialog(
                        requireContext(),
                        true,
                        "密碼修改成功"
                    ) {
                        // Runs from the success dialog's callback, so navigation waits until that
                        // dialog invokes it.
                        findNavController().navigate(ChangePasswordFragmentDirections.actionChangeFragmentToAccountFragment())
                    }
                }

                override fun onSuccessFailure(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ): Boolean {
                    // A rejected change shows the server's Desc text as-is and keeps the form on
                    // screen.
                    val desc = responseJsonObject.get("Desc").asString
                    Utils.showStatusDialog(
                        requireContext(),
                        false,
                        desc
                    )
                    return false
                }

                override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                    return false
                }

                override fun onFinish() {

                }

                override fun onResponse() {

                }

            })
    }

}
