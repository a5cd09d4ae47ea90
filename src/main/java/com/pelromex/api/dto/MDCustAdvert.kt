package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

/**
 * 客製化廣告
 */
data class MDCustAdvert(
    @SerializedName("ID")
    val iD: String = "",
    @SerializedName("Content")
    val content: String = "",
    @SerializedName("Title")
    val title: String = ""
)
