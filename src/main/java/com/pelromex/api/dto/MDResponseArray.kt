/*
 * Generic Gson envelope: items under ITEM or data, extra items under ITEMB, nullable paging
 * counts, and a Status checked by isSuccess.
 */
package com.pelromex.api.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MDResponseArray<T>(
	@SerializedName("Desc")
    val desc: String = "",
    @SerializedName(value = "ITEM", alternate = ["data"])
    val iTEM: ArrayList<T> = arrayListOf(),
    @SerializedName("ITEMB")
    val iTEMB: ArrayList<T> = arrayListOf(),
	@SerializedName("Status")
    val status: String = SUCCESS,
    @SerializedName("PageSize")
    val pageSize: Int? = null,
    @SerializedName(value = "PageTotal", alternate = ["Total"])
    val pageTotal: Int? = null
) : Serializable{

    /**
     * Exact, case-sensitive match; a missing Status key keeps the default and so reads as success.
     */
    val isSuccess: Boolean
        get() = status == SUCCESS

    companion object {
        const val SUCCESS = "Success"
    }
}
