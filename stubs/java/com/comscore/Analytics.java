// Stand-in for comScore's Analytics (the served comScore package loads a native library no JVM
// has, so it is not used): start does nothing; nothing is measured or sent.
package com.comscore;

import android.content.Context;

public class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
    }
}
