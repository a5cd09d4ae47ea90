package com.pelromex.ftvnews

import com.google.gson.JsonObject
import com.pelromex.api.MMAPI
import com.pelromex.api.dto.MDNewsCategory
import com.pelromex.even.MMEventLogger
import retrofit2.Call
import retrofit2.Response

/**
 * Answers the channel URL request of a live-channel banner: opens the channel in the live player
 * under the banner's title and logs the channel view.
 */
class BannerChannelCallback(
    private val fragment: MMFragment1RealTimeNewsList,
    private val channel: String?,
    private val tag: MDNewsCategory
) : MMAPI.MMCustomCallBack() {

    override fun onSuccess(
        call: Call<JsonObject>,
        response: Response<JsonObject>,
        responseJsonObject: JsonObject
    ) {
        // requireContext throws if the page has gone before the answer arrives.
        MMPlayer4GApolloActivity.start(
            fragment.requireContext(),
            responseJsonObject["VideoURL"].asString,
            channel ?: "",
            tag.title
        )
        MMEventLogger.getInstance().log直播名稱(tag.title, fragment.activity)
    }
}
