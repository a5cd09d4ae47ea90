/*
 * Handles the API reply for an options item by speaking the Content text of the first ITEM entry;
 * the failure hooks return false and the other hooks do nothing.
 */
package com.pelromex.ftvnews

import com.pelromex.api.AudioUtils
import com.pelromex.api.MMAPI
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Response

class OnOptionsItemSelectedCallBack : MMAPI.MMCustomCallBack() {
    override fun onResponse() {

    }

    override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {

        // Throws if ITEM is missing, empty or not an array, or if its first entry has no Content
        // string.
        val text = responseJsonObject.get("ITEM").asJsonArray[0].asJsonObject.get("Content").asString


        AudioUtils.getInstance().speakText(text)
    }

    override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {

        return false
    }

    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {


        return false
    }

    override fun onFinish() {

    }

}
