/*
 * Holds one news item read from JSON by Gson, mapping the service's capitalized keys onto Kotlin
 * properties, with the creation date also read from "CrateDate" or "Sdate". Content, preface,
 * title, webLink, aid and aiReadTxt stay writable after parsing, while isComplete checks whether a
 * body was delivered.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson builds through
 * it, and keys absent from the JSON keep these defaults, such as Image keeping its non-empty
 * value.
 */
data class MDNews(
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("Content")
    var content: String = "",
    @SerializedName(value = "CreateDate", alternate = ["CrateDate", "Sdate"])
    val createDate: String = "",
    @SerializedName("FBLink")
    val fBLink: String = "",
    @SerializedName("ID")
    val iD: String = "",
    @SerializedName("Image")
    val image: String = "xxx",
    @SerializedName("ImgNote")
    val imgNote: String = "",
    @SerializedName("KeyWord")
    val keyWord: String = "",
    @SerializedName("CateTitle")
    val cateTitle: String = "",
    @SerializedName("Mid")
    val mid: String = "",
    @SerializedName("Ord")
    val ord: Int = 0,
    @SerializedName("Preface")
    var preface: String? = null,
    @SerializedName("SLUG")
    val sLUG: String = "",
    @SerializedName("SubTitle")
    val subTitle: String = "",
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("ShortTitle")
    val titleShort: String = "",
    @SerializedName("VPlatform")
    val vPlatform: String? = null,
    @SerializedName("Video")
    val video: String? = null,
    @SerializedName("WebLink")
    var webLink: String = "",
    @SerializedName("FtvNewsCDNID")
    val ftvNewsCDNID: String = "",
    @SerializedName("Aid")
    var aid: Int = 0,
    @SerializedName("Author")
    val author: String = "",
    @SerializedName("Cid")
    val cid: String = "",
    @SerializedName("PvTotal")
    val pvTotal: String = "",
    @SerializedName("Restrict")
    val restrict: String = "",
    @SerializedName("Aphorism")
    val aphorism: String = "",
    @SerializedName("AIReadTXT")
    var aiReadTxt: String = ""

): Serializable {
    // False when "Content" was missing, null or empty (Gson can store a JSON null here).
    fun isComplete(): Boolean {
        // Only emptiness is tested, so a body of a single space counts as complete while "" does
        // not.
        return !content.isNullOrEmpty()
    }
}
