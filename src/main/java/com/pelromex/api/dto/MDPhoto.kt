/*
 * Gson-mapped photo entry holding an ID, image and title, each defaulting to an empty string.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDPhoto(
    @SerializedName("ID") val iD: String  = "",
    @SerializedName("Image") val image: String  = "",
    @SerializedName("Title") val title: String  = ""
)
