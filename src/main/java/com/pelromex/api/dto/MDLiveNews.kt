/*
 * Holds one live news entry that Gson parses from capitalized JSON keys; absent keys leave empty
 * strings, and img and logoMobile stay mutable for later replacement.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDLiveNews(
    @SerializedName("Cate")
    val cate: String = "",
    @SerializedName("ChannelName")
    val channelName: String = "",
    @SerializedName("Img")
    var img: String = "",
    @SerializedName("Logo_Mobile")
    var logoMobile: String = "",
    @SerializedName("Logo_PC")
    val logoPC: String = "",
    @SerializedName("Title")
    val title: String = ""
)
