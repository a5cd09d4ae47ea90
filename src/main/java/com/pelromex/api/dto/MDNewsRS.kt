/*
 * Gson-parsed paged news response: ITEM carries the news entries, Status and Desc the outcome,
 * PageSize and PageTotal the paging figures.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName

data class MDNewsRS(
    @SerializedName("Desc")
    val desc: String = "",
    @SerializedName("ITEM")
    val iTEM: List<MDNews> = listOf(),
    @SerializedName("PageSize")
    val pageSize: Int = 0,
    @SerializedName("PageTotal")
    val pageTotal: Int = 0,
    @SerializedName("Status")
    val status: String = ""
)
