package com.pelromex.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Holds the application context and the app's notification channel, and hands out builders for
 * that channel.
 */
public class NotificationUtils {

    /**
     * The one channel the app posts to.
     */
    public static final String GENERAL_CHANNEL_ID = "GENERAL_CHANNEL_ID";

    private static NotificationUtils sInstance;

    private final Context mContext;

    private NotificationUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Call once at start, before getInstance(). Creates the channel on Android 8 and later.
     */
    public static void init(Context context) {
        sInstance = new NotificationUtils(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(GENERAL_CHANNEL_ID, "新聞通知",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = sInstance.mContext.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    public static NotificationUtils getInstance() {
        return sInstance;
    }

    public NotificationCompat.Builder getNotificationBuilder(String channelId) {
        return new NotificationCompat.Builder(mContext, channelId);
    }
}
