/*
 * Holds one navigation menu entry and resolves the icon drawable to show for it. The class is
 * Serializable so it can travel in an Intent extra. An explicit drawableResource_ always wins over
 * the lookup. Otherwise getDrawableResource picks an icon by menuId, using the fixed ids from the
 * companion plus a few literal ids, and falls back to icon_01 for any id it does not know.
 */
package com.pelromex.ftvnews

import java.io.Serializable

/**
 * Every property is a mutable var with a default, so a no-argument instance has menuId 0, an empty
 * name, no icon override and is not selected; equality and copy cover all five properties.
 */
data class MMMenuItem(
    var menuId: Int = 0,

    var name: String = "",
    var cateType: Int = 0,
    var drawableResource_: Int? = null,
    var isSelected: Boolean = false,
): Serializable {

    /**
     * All fixed ids lie between 100 and 199. MMNewPageActivity relies on this: it treats any
     * menuId above 99 as a fixed menu and any lower id as a category.
     */
    companion object {
        const val MENU_ID_FIXED_MENU_LIVE = 101
        const val MENU_ID_FIXED_MENU_SORTED_NEWS = 100
        const val MENU_ID_FIXED_MENU_I_WANT_BROKE  =110 //我要爆料
        const val MENU_ID_FIXED_MENU_PROGRAM_TIME = 109 //節目時刻表
        const val MENU_ID_FIXED_MENU_WHERE_GIFT = 111  //領獎管道
        const val MENU_ID_FIXED_MENU_SETTING = 112 //設定
        const val MENU_ID_FIXED_MENU_ENGLISH_NEWS = 108  //英文新聞
        const val MENU_ID_FIXED_MENU_PROJ_PLAN = 113 //專題企劃
        const val MENU_ID_FIXED_MENU_VIDEO = 114 //視頻
        const val MENU_ID_FIXED_MENU_IMAGE = 115 //圖片
        const val MENU_ID_FIXED_MENU_GUIDE = 116 //上視向導
        const val MENU_ID_FIXED_MENU_POLICY = 117 //服務條款
        const val MENU_ID_FIXED_MENU_MEMBER = 120 //會員功能
        const val MENU_ID_FIXED_MENU_AUTHORS = 107 // 記者列表

        const val MENU_ID_FIXED_MENU_SEARCH = 199 // 搜尋
    }

    fun getDrawableResource(): Int {

        // A non-null override returns at once, so the menuId table below is only used when
        // drawableResource_ is null.
        drawableResource_?.run {
            return this
        }
        // Ids with no branch fall to the else branch and get the same icon as
        // MENU_ID_FIXED_MENU_SORTED_NEWS; this includes 0 and fixed ids such as 113 or 199.
        return when(menuId) {
            MENU_ID_FIXED_MENU_AUTHORS -> R.drawable.selector_menu_item_icon_14 // 記者列表
            MENU_ID_FIXED_MENU_ENGLISH_NEWS -> R.drawable.selector_menu_item_icon_09 // 英文新聞
            MENU_ID_FIXED_MENU_PROGRAM_TIME -> R.drawable.selector_menu_item_icon_10 // 節目時刻表
            // Ids 5 to 10 are matched literally; for example, menuId 10 returns icon_03, while 5
            // returns icon_04.
            5 -> R.drawable.selector_menu_item_icon_04
            6 -> R.drawable.selector_menu_item_icon_05
            7 -> R.drawable.selector_menu_item_icon_06
            8 -> R.drawable.selector_menu_item_icon_07
            9 -> R.drawable.selector_menu_item_icon_08
            10 -> R.drawable.selector_menu_item_icon_03
            MENU_ID_FIXED_MENU_LIVE -> R.drawable.selector_menu_item_icon_02 // 直播
            MENU_ID_FIXED_MENU_I_WANT_BROKE -> R.drawable.selector_menu_item_icon_11// 我要爆料
            MENU_ID_FIXED_MENU_WHERE_GIFT -> R.drawable.selector_menu_item_icon_12// 領獎管道
            MENU_ID_FIXED_MENU_SETTING -> R.drawable.selector_menu_item_icon_13// 設定
            MENU_ID_FIXED_MENU_SORTED_NEWS -> R.drawable.selector_menu_item_icon_01// 最新新聞
            MENU_ID_FIXED_MENU_GUIDE -> R.drawable.book_reader_solid // 上視向導
            else -> R.drawable.selector_menu_item_icon_01
        }
    }
}
