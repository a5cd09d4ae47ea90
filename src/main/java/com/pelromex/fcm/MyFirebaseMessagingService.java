/*
 * Handles Firebase Cloud Messaging callbacks: topic subscriptions when a token is issued, and a
 * local notification for incoming messages. onMessageReceived logs what arrived and posts a
 * notification only when the data payload has an "id". The title and body come from the data map
 * for data-only messages and from the notification payload otherwise. Tapping the notification
 * opens MMMainActivity with that id as an extra. The builder comes from NotificationUtils' general
 * channel.
 */
package com.pelromex.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.pelromex.ftvnews.MMMainActivity;
import com.pelromex.ftvnews.R;
import com.pelromex.notification.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    Logger.d("Refreshed token");
    // Every new token resubscribes to both casings of the "all" topic and leaves both casings of
    // "debug".
    FirebaseMessaging.getInstance().subscribeToTopic("all");
    FirebaseMessaging.getInstance().subscribeToTopic("ALL");
    FirebaseMessaging.getInstance().unsubscribeFromTopic("debug");
    FirebaseMessaging.getInstance().unsubscribeFromTopic("DEBUG");
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    // A null notification payload marks a data-only message, which decides where title and body
    // are read from.
    boolean isDataOnly =
            remoteMessage.getNotification() == null;

    Logger.d("From: " + remoteMessage.getFrom());

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      Logger.d("Message data payload: " + remoteMessage.getData());
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      Logger.d(
              "Message Notification Body: " +
                      remoteMessage.getNotification().getBody()
      );
    }

    // Messages without an "id" data entry are only logged; no notification is shown.
    if (
            remoteMessage.getData().size() != 0 &&
                    remoteMessage.getData().containsKey("id")
    ) {
      String title = "";
      String body = "";
      if (isDataOnly) {
        // Absent "title" or "body" keys give null, which the builder accepts as empty content.
        title = remoteMessage.getData().get("title");
        body = remoteMessage.getData().get("body");
      } else {
        // FCM delivers messages with a notification payload to this method only while the app is
        // in the foreground, so this branch covers that case.
        title = remoteMessage.getNotification().getTitle();
        body = remoteMessage.getNotification().getBody();
      }

      NotificationCompat.Builder builder = NotificationUtils
              .getInstance()
              .getNotificationBuilder(NotificationUtils.GENERAL_CHANNEL_ID)
              .setSmallIcon(R.drawable.notification_icon)
              .setContentTitle(title)
              .setContentText(body)
              .setColor(
                      ContextCompat.getColor(
                              getApplicationContext(),
                              R.color.mm_color_blue_004095
                      )
              )
              .setAutoCancel(true)
              .setDefaults(Notification.DEFAULT_ALL)
              .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

      Intent intent = new Intent(this, MMMainActivity.class);
      intent.putExtra("id", remoteMessage.getData().get("id"));
      PendingIntent pendingIntent;
      // The request code follows the "id", so each article's notification keeps its own
      // PendingIntent; FLAG_UPDATE_CURRENT refreshes only one for the same id.
      int requestCode = remoteMessage.getData().get("id").hashCode();
      // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
      // added there.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
      } else {
        pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
      }
      builder.setContentIntent(pendingIntent);

      NotificationManager notificationManager =
              (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // The id is the current time in milliseconds cast to int, so each message posts a new
      // notification instead of replacing one; the cast keeps the low 32 bits, e.g. 1700000000000
      // becomes -807049216, and two messages in the same millisecond share an id.
      notificationManager.notify(
              (int) Calendar.getInstance().getTimeInMillis(),
              builder.build()
      );
    }
  }
}
