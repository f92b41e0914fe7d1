/*
 * Builds and posts one status-bar notification per push message. The constructor gets the system
 * notification manager and, on Android 8 and later, registers the single channel that every
 * notification is posted to. show then wraps the caller's intent in a pending activity intent,
 * builds a notification with a short and an expanded text, and posts it under a fixed id.
 */
package com.allemex.android.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.allemex.android.R;

/**
 * Shows a push message in the status bar. Tapping it starts the given intent (CustomPushReceiver
 * passes PresentationActivity with the notifications screen). Every message uses the same id, so
 * a new one replaces the one still shown.
 */
public class Notifier {
    private static final String CHANNEL_ID = "push";
    /**
     * One id for every message, so each notify call replaces whatever this class posted before
     * instead of adding a second entry.
     */
    private static final int NOTIFICATION_ID = 1;

    private final NotificationManager notificationManager;

    public Notifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification needs a channel, or it is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * title and message are the two lines shown; bigText is the text shown when the notification
     * is expanded.
     */
    public void show(Context context, Intent intent, String title, String message, String bigText) {
        // Request code 0 and the same target make each call reuse one pending intent;
        // FLAG_UPDATE_CURRENT swaps in the newest intent's extras, so a tap opens the latest
        // message rather than an older one.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only added where the platform defines it, from API 23 on, so the
            // flag value is never passed to older systems.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);
        // The builder is given the channel id; below Android 8 the channel is ignored and the
        // notification is shown without it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
