/*
 * Open base class whose defaults match the below-article placement, with mode left empty.
 */
package com.pelromex.taboola

open class Properties {
    open val placementName = "Below Article Android Feed"
    open val pageType = "article"
    open val pageUrl = "https://www.newsportal.example"
    open val targetType = "mix"
    open val mode = ""
}
