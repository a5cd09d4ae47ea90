/*
 * Runs once per process before any activity starts. It stores the instance and the application
 * context in statics for global access. It then sets up, in order, logging, notifications,
 * lifecycle callbacks, the audio helper, comScore analytics, Google Mobile Ads and Taboola. The
 * static getters return null until onCreate has run.
 */
package com.pelromex.ftvnews;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.multidex.MultiDexApplication;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.facebook.stetho.Stetho;
import com.pelromex.api.AudioUtils;
import com.pelromex.notification.NotificationUtils;
import com.google.android.gms.ads.MobileAds;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.Taboola;

public class MMApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance returns it.
     */
    static MMApplication mmApplication;
    private static Context mContext;

    public static MMApplication getInstance() {
        return mmApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code run by the later initializers can already reach the instance and
        // context.
        mmApplication = this;
        mContext = getApplicationContext();
        // Network debug tools, in debug builds only.
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(this);
        }
        // The adapter's isLoggable follows BuildConfig.DEBUG, so Logger output is dropped in
        // release builds, where DEBUG is false.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.DEBUG;
            }
        });
        // Uses the application context, so no activity is held by the notification helper.
        NotificationUtils.init(mContext);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LinearLayout linearLayout = activity.findViewById(R.id.linearLayout_AD);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
        AudioUtils.getInstance().init(mContext);
        // Initialised ComScore
        initComScore();


        // Initialized Google AD
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Initialize Taboola
        TBLPublisherInfo publisherInfo = new TBLPublisherInfo("YOUR_TABOOLA_PUBLISHER_NAME");
        // The API key and log level are set before Taboola.init so the SDK starts with them.
        publisherInfo.setApiKey("YOUR_TABOOLA_API_KEY");
        Taboola.setLogLevel(Log.INFO);
        Taboola.init(publisherInfo);

    }

    /**
     * The publisher client and application id are added to the configuration before
     * Analytics.start, so tracking starts with them in place.
     */
    private void initComScore() {
        final PublisherConfiguration myPublisherConfig =
                new PublisherConfiguration.Builder()
                        .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                        .build();

        Analytics.getConfiguration().addClient(myPublisherConfig);
        Analytics.getConfiguration().setApplicationId(BuildConfig.APPLICATION_ID);
        Analytics.start(getApplicationContext());
    }


    /**
     * Returns the application context stored in onCreate; it is null if called before then.
     */
    public static Context getAppContext() {
        return mContext;
    }
}
