/*
 * Gson-mapped news category; every field defaults to an empty string, so missing JSON keys give ""
 * instead of null.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MDNewsCategory (
    //ID
	@SerializedName(value = "ID", alternate = ["id"])
    val _iD: String = "",
    @SerializedName("Ord")val ord: String = "",
    @SerializedName("Title")val title: String = "",
    @SerializedName("Color")val color: String = "",
    @SerializedName("Cate")val cate: String = "",
    @SerializedName("links")val link: String = "",
    @SerializedName("image")val image: String = ""
) : Serializable {

    /**
     * Read-only view of _iD, which Gson fills from either "ID" or "id".
     */
    val iD: String
        get() = _iD
}
