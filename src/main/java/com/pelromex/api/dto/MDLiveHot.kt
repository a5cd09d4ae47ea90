package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

/**
 * 熱門直播
 */
data class MDLiveHot(
    @SerializedName("ID")
    val id: String="",
    @SerializedName("Content")
    val content: String="",
    @SerializedName("Image")
    var img: String="",
    @SerializedName("videoId")
    var videoId: String="",
    @SerializedName("CreateDate")
    val createDate: String="",
    @SerializedName("Title")
    val title: String=""
)
