// Working replacement for romandanylyk's PageIndicatorView DensityUtils (not served here): dp to
// pixels.
package com.rd.utils;

import android.content.res.Resources;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
