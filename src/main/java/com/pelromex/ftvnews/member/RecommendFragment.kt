package com.pelromex.ftvnews.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.databinding.FragmentRecommendBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

/**
 * Invite code screen. A code must pass the server check before it is handed to login.
 */
class RecommendFragment : Fragment() {

	private var _binding: FragmentRecommendBinding? = null

	/**
	 * Throws if used before onCreateView or after onDestroy clears the binding.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentRecommendBinding.inflate(inflater, container, false)

		// A stored invite code, when not empty, prefills the field.
		val inviteCode = MMFavor.getInstance().setting.inviteCode
		if (inviteCode.isNotEmpty()) {
			binding.etRecommend.setText(MMFavor.getInstance().setting.inviteCode)
		}
		MMFavor.getInstance().setting.isRecommendAlreadyShow = true
		findNavController().navigate(RecommendFragmentDirections.actionRecommendFragmentToIntroFragment())

		binding.btnNext.setOnClickListener {
			// 推薦碼須先經伺服器驗證，成功才進入登入頁
			val recommendCode = binding.etRecommend.text.toString()
			// An empty code shows a dialog and makes no server call.
			if (recommendCode.isEmpty()) {
				Utils.showStatusDialog(requireContext(), false, "請輸入推薦碼")
			} else {
				MMAPI.showProgressDialog(requireActivity())
				MMAPI.getInstance().checkRecommendCode(recommendCode, object : MMAPI.MMCustomCallBack() {
					override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
						// The checked code travels to login as the code argument.
						findNavController().navigate(
							RecommendFragmentDirections.actionRecommendFragmentToLoginFragment().apply {
								code = recommendCode
							}
						)
					}

					override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {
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
		binding.btnSkip.setOnClickListener {
			// Skipping sets the same shown flag as view creation does.
			MMFavor.getInstance().setting.isRecommendAlreadyShow = true
			findNavController().navigate(RecommendFragmentDirections.actionRecommendFragmentToIntroFragment())
		}

		return binding.root

	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// With this fragment as owner, the callback is active only while it is started and is
		// removed when it is destroyed, so back is blocked just on this screen.
		requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// Swallow back presses on this screen

			}
		})
	}

	override fun onDestroy() {
		super.onDestroy()
		_binding = null
	}
}
