package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

/**
 * 作者
 */
data class MDAuthors(
    @SerializedName("SN")
    val sn: String="",
    @SerializedName("title")
    val title: String="",
    @SerializedName("Content")
    val content: String="",
    @SerializedName("JobTitle")
    val jobTitle: String="",
    @SerializedName("imgUrl")
    val imgUrl: String="",
)
