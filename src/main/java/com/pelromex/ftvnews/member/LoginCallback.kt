/*
 * Handles the sign-in API reply for LoginFragment: a non-empty guid is stored as the token
 * together with the user's image and name, and the fragment is told only if it is still added. An
 * empty guid or a reported failure shows a status dialog when the fragment still has a context.
 */
package com.pelromex.ftvnews.member

import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response

internal class LoginCallback(private val fragment: LoginFragment) : MMAPI.MMCustomCallBack() {
    override fun onSuccess(
        call: Call<JsonObject>,
        response: Response<JsonObject>,
        responseJsonObject: JsonObject
    ) {
        val userToken = responseJsonObject["guid"].asString
        // An empty guid counts as a failed login even though the request itself succeeded.
        if (userToken.isNotEmpty()) {
            MMFavor.getInstance().account.setToken(userToken)
            // Image and name are read only after the guid check, so they are stored only alongside
            // a non-empty token.
            val photo = responseJsonObject["fsImage"].asString
            val userName = responseJsonObject["fsName"].asString
            MMFavor.getInstance().account.setPhoto(photo)
            MMFavor.getInstance().account.setUserName(userName)
            // The token is kept even when the screen has gone; the dialog needs the screen.
            if (fragment.isAdded) fragment.loginSuccess()
        } else {
            // No dialog once the fragment has detached before the response arrives.
            fragment.context?.let { Utils.showStatusDialog(it,false,"登入失敗") }
        }
    }

    override fun onSuccessFailure(
        call: Call<JsonObject>,
        response: Response<JsonObject>,
        responseJsonObject: JsonObject): Boolean {

        val message = responseJsonObject["Desc"].asString
        // Shows the server's Desc text with the status flag false.
        fragment.context?.let { Utils.showStatusDialog(it,false,message) }
        return false
    }

    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
        return false
    }

    override fun onResponse() {

    }

    override fun onFinish() {

    }
}
