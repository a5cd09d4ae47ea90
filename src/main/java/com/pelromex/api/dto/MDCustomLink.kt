package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 自訂連結
 */
data class MDCustomLink(
    @SerializedName("Image")
    var image: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("Title")
    val title: String = ""
): Serializable
