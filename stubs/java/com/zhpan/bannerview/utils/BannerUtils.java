// Working replacement for zhpan's BannerViewPager BannerUtils (not served here): dp to pixels.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    private BannerUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
