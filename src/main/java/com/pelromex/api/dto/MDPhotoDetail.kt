package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

/**
 * 圖輯內頁: ITEM holds the album itself (one MDNews), ITEMB its photos. The properties keep the
 * JSON names, as the caller reads them.
 */
data class MDPhotoDetail(
    @SerializedName("Desc")
    val desc: String = "",
    @SerializedName("ITEM")
    val ITEM: ArrayList<MDNews> = arrayListOf(),
    @SerializedName("ITEMB")
    val ITEMB: ArrayList<MDPhoto> = arrayListOf(),
    @SerializedName("Status")
    val status: String = MDResponseArray.SUCCESS
) {
    val isSuccess: Boolean
        get() = status == MDResponseArray.SUCCESS
}
