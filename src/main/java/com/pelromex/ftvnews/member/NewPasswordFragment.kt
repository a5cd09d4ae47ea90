package com.pelromex.ftvnews.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentNewPasswordBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

/**
 * Last step of the password reset: checks the new password locally, then sends it with the account
 * from the navigation arguments.
 */
class NewPasswordFragment : Fragment() {

	private var _binding: FragmentNewPasswordBinding? = null
	private val binding get() = _binding!!
	private val mOnClickListener by lazy {
		View.OnClickListener { view: View ->
			when (view.id) {
				R.id.btn_send -> {
					// Rules are checked in order and only the first failure is shown: an empty
					// field, then fewer than 8 characters, then a mismatch.
					if (binding.etNewPassword.text.toString().isEmpty() || binding.etPasswordConfirm.text.toString().isEmpty()) {
						Utils.showStatusDialog(requireContext(), false, "請輸入密碼")
					} else if (binding.etNewPassword.text.toString().length < 8) {
						Utils.showStatusDialog(requireContext(), false, "密碼格式錯誤")
					} else if (binding.etNewPassword.text.toString() != binding.etPasswordConfirm.text.toString()) {
						Utils.showStatusDialog(requireContext(), false, "確認密碼不正確")
					} else {

						// The confirm field is sent; by this point it equals the new password
						// field.
						val password = binding.etPasswordConfirm.text.toString()
						MMAPI.showProgressDialog(requireActivity())
						// args is filled in onViewCreated, which runs before any click can reach
						// here.
						MMAPI.getInstance().forgetPass3(args.account, password, object : MMAPI.MMCustomCallBack() {
							override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
								// The login screen is opened from the callback given to the
								// success dialog, not directly on response.
								Utils.showStatusDialog(requireContext(), true, "密碼設定成功") {
									findNavController().navigate(NewPasswordFragmentDirections.actionNewPasswordFragmentToLoginFragment())
								}
							}

							override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {
								// The server's error text is read from the "Desc" field.
								Utils.showStatusDialog(requireContext(), false, responseJsonObject.get("Desc").asString)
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
			}
		}
	}
	private lateinit var args: NewPasswordFragmentArgs

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		_binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
		binding.btnSend.setOnClickListener(mOnClickListener)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Throws if the fragment was opened without arguments, since the account is required.
		args = arguments?.let { NewPasswordFragmentArgs.fromBundle(it) }!!
	}

	override fun onDestroy() {
		super.onDestroy()
		_binding = null
	}
}
