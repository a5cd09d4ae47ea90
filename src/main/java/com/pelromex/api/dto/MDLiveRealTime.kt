/*
 * Carries one real-time live item read from lowercase JSON keys; only img is mutable, and the
 * other strings are fixed once parsed.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDLiveRealTime(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("img") var img: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("videoId") val videoId: String = ""
)
