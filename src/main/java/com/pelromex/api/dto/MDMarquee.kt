/*
 * Describes one marquee item parsed from JSON, where cate picks its category from the companion
 * constants and otherwise defaults to 1.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDMarquee(
    @SerializedName("Cate")
    val cate: Int = 1,
    @SerializedName("CreateDate")
    val createDate: String = "",
    @SerializedName("ID")
    val iD: String = "",
    @SerializedName("links")
    val links: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("TitleShort")
    val titleShort: String = "",
) {
    /**
     * Allowed cate values: 1 (also the field default) marks news, 2 marks web.
     */
    companion object {
        const val MARQUEE_CATE_NEWS = 1
        const val MARQUEE_CATE_WEB = 2
    }
}
