package com.pelromex.ftvnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens web links in a Custom Tab of the user's browser.
 */
public class ChromeIntentUtils {

    private ChromeIntentUtils() {
    }

    /**
     * Does nothing for an empty url or a null context. A context that is not an activity starts
     * the tab in a new task.
     */
    public static void launch(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
