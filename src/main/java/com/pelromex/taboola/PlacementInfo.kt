/*
 * Builds fixed sets of ad placement settings for each app screen. Each factory in the companion
 * returns a new subclass of Properties that overrides every field with constants for one screen.
 * Only the two category factories take input: a url that is appended to a base address to form
 * pageUrl.
 */
package com.pelromex.taboola

class PlacementInfo {
    companion object {
        /**
         * Every factory call constructs a new object, so callers never share an instance.
         */
        fun widgetProperties(): WidgetProperties {
            return WidgetProperties()
        }

        fun homeProperties(): HomeProperties {
            return HomeProperties()
        }

        fun homeProperties2(): HomeProperties2 {
            return HomeProperties2()
        }

        /**
         * The url is appended exactly as given, with no separator added or checked. For example,
         * "sports" gives the base address followed directly by "sports", because the base already
         * ends in a slash.
         */
        fun categoryProperties1(url: String): CategoryProperties1 {
            return CategoryProperties1(url)
        }

        fun categoryProperties2(url: String): CategoryProperties2 {
            return CategoryProperties2(url)
        }
    }

    /**
     * Matches the Properties defaults in every field except mode, which the base class leaves
     * empty.
     */
    class WidgetProperties : Properties() {
        override val placementName: String = "Below Article Android Feed"
        override val pageType: String = "article"
        override val pageUrl: String = "https://www.newsportal.example"
        override val targetType: String = "mix"
        override val mode: String = "alternating-thumbnails-a"
    }

    class HomeProperties : Properties() {
        override val placementName: String = "Android Home Thumbnail"
        override val pageType: String = "article"
        override val pageUrl: String = "https://www.newsportal.example/"
        override val targetType: String = "mix"
        override val mode: String = "thumb-android-home-1x1"
    }

    class HomeProperties2 : Properties() {
        override val placementName: String = "Android Home Stream"
        /**
         * This is the only placement here with page type "home". HomeProperties uses "article"
         * even though it is also a home placement.
         */
        override val pageType: String = "home"
        override val pageUrl: String = "https://www.newsportal.example/realtime/"
        override val targetType: String = "mix"
        override val mode: String = "thumb-stream-android-home-1x1"
    }

    class CategoryProperties1(url: String) : Properties() {
        override val placementName: String = "Android Category Stream A"
        override val pageType: String = "category"
        /**
         * pageUrl is computed once, at construction. The url argument itself is not kept as a
         * property.
         */
        override val pageUrl: String = "https://www.newsportal.example/".plus(url)
        override val targetType: String = "mix"
        override val mode: String = "thumb-stream-android-sf-1x1"
    }

    /**
     * Differs from CategoryProperties1 only in placementName. Mode and the pageUrl rule are the
     * same.
     */
    class CategoryProperties2(url: String) : Properties() {
        override val placementName: String = "Android Category Stream B"
        override val pageType: String = "category"
        override val pageUrl: String = "https://www.newsportal.example/".plus(url)
        override val targetType: String = "mix"
        override val mode: String = "thumb-stream-android-sf-1x1"
    }
}
