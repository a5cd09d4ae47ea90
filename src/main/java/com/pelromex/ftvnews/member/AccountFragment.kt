/*
 * Shows the signed-in member's account page: when the view is created it fetches the user settings
 * and reveals which login methods are linked, and it handles taps on the delete-account and
 * change-password rows. One shared click listener routes both taps by view id. The delete row gets
 * its listener when the view is inflated, while the password row gets it only after the settings
 * response shows an email or phone login. Both server calls show a progress dialog first, and a
 * rejected result's Desc text is shown in a status dialog.
 */
package com.pelromex.ftvnews.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentAccountBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

class AccountFragment : Fragment() {
    /**
     * Holds the view binding from onCreateView until onDestroy sets it back to null; reading
     * binding outside that span throws, since the getter asserts non-null.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared by tv_password and tv_delete and routed by view id, so any other view given this
     * listener does nothing.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_password ->
                findNavController().navigate(
                    AccountFragmentDirections
                        .actionAccountFragmentToChangeFragment()
                )
            R.id.tv_delete -> {
                // The delete request sits inside the lambda handed to showDeleteDialog, so it runs
                // only when that dialog invokes it.
                Utils.showDeleteDialog(requireContext()) {
                    MMAPI.showProgressDialog(requireContext())
                    MMAPI.getInstance().deleteAccount(object : MMAPI.MMCustomCallBack() {
                        override fun onSuccess(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>,
                            responseJsonObject: JsonObject
                        ) {
                            // Once the server has deleted the account, the local session is
                            // cleared and the hosting activity is closed, rather than navigating
                            // within it.
                            MMFavor.getInstance().logout()
                            requireActivity().finish()
                        }

                        override fun onSuccessFailure(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>,
                            responseJsonObject: JsonObject
                        ): Boolean {
                            // Shows the server's Desc text for a rejected delete; the dialog's
                            // callback is empty, so the user stays on this page.
                            Utils.showStatusDialog(
                                requireContext(),
                                false,
                                responseJsonObject.get("Desc").asString
                            ) {}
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
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        // Only the delete row gets its listener here; the password row's listener depends on the
        // settings response in getUserSetting.
        binding.tvDelete.setOnClickListener(mOnClickListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, since the success callback writes into its views.
        getUserSetting()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Asks the server for the account's settings and fills the view from the fsAccountID and
     * fsVerType fields, both read as comma-separated strings.
     */
    private fun getUserSetting() {
        MMAPI.showProgressDialog(requireContext())
        MMAPI.getInstance().getUserSetting(object : MMAPI.MMCustomCallBack() {
            override fun onSuccess(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ) {
                val fsAccountIDs = responseJsonObject.get("fsAccountID").asString
                val fsAccountID = fsAccountIDs.split(",")
                val fsVerTypes = responseJsonObject.get("fsVerType").asString
                val fsVerType =
                    fsVerTypes.split(",")
                // Social types only unhide their link rows, the last email or phone entry decides
                // the account text, and unknown types are ignored.
                fsVerType.forEach { type ->
                    when (type) {
                        "google" -> binding.tvLinkGoogle.visibility = View.VISIBLE
                        "fb" -> binding.tvLinkFacebook.visibility = View.VISIBLE
                        "line" -> binding.tvLinkLine.visibility = View.VISIBLE
                        "apple" -> binding.tvLinkApple.visibility = View.VISIBLE
                        "email" -> binding.tvAccount.text = fsAccountID[0]
                        "phone" -> binding.tvAccount.text = fsAccountID[1]
                    }
                }
                // Password change applies only to email or phone logins; for social-only accounts
                // the row shows the not-set text, and both its clickability and its listener are
                // removed, so the row stays inert.
                if (fsVerType.contains("email") || fsVerType.contains("phone")) {
                    binding.tvPassword.text = getString(R.string.text_account_change_password)
                    binding.tvPassword.isClickable = true
                    binding.tvPassword.setOnClickListener(mOnClickListener)
                } else {
                    binding.tvPassword.text = getString(R.string.text_account_not_set)
                    binding.tvPassword.isClickable = false
                    binding.tvPassword.setOnClickListener(null)
                }
            }

            override fun onSuccessFailure(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
                responseJsonObject: JsonObject
            ): Boolean {
                // A rejected settings request leaves the page unfilled, so the dialog's callback
                // pops this fragment off the back stack.
                Utils.showStatusDialog(
                    requireContext(),
                    false,
                    responseJsonObject.get("Desc").asString
                ) {
                    findNavController().popBackStack()
                }
                return false
            }

            override fun onFailureQQ(
                call: Call<JsonObject>?,
                t: Throwable?
            ): Boolean {
                return false
            }

            override fun onFinish() {

            }

            override fun onResponse() {

            }

        })
    }

}
