/*
 * Pairs an image and a title parsed from JSON; absent keys leave empty strings.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDLoadInfo(
    @SerializedName("Image")
    val image: String = "",
    @SerializedName("Title")
    val title: String = ""
)
