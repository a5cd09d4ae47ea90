/*
 * Serializable project-plan record parsed by Gson from SN, Title, Content, Image and WebType keys,
 * each an empty string when absent.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MDProjPlan (
    @SerializedName("Content") val content: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("SN") val sN: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("WebType") val webType: String = "",
) : Serializable
