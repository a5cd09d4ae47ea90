/*
 * Load-result callbacks with empty defaults, so implementers override only needed events.
 */
package com.pelromex.ad

interface CustomAdListener {
    fun onAdLoaded(TAG: String){}
    fun onAdFailLoad(TAG: String, errorMsg: String){}
}
