/*
 * Holds one article record as Gson reads it from JSON, with each field tied by SerializedName to a
 * key whose case often differs. Every field is a String defaulting to empty, so absent keys read
 * as empty text.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The empty message means uses still get a deprecation warning, but it names no replacement.
 */
@Deprecated("")
data class MDArticle(
    @SerializedName("Aid")
    val aid: String = "",
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("author")
    val author: String = "",
    @SerializedName("BImage")
    val bImage: String = "",
    @SerializedName("Cid")
    val cid: String = "",
    @SerializedName("Content")
    val content: String = "",
    @SerializedName("ID")
    val iD: String = "",
    @SerializedName("Image")
    val image: String = "",
    @SerializedName("Mid")
    val mid: String = "",
    @SerializedName("PvTotal")
    val pvTotal: String = "",
    @SerializedName("Sdate")
    val sdate: String = "",
    @SerializedName("Tag")
    val tag: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("WebLink")
    val webLink: String = ""
)
