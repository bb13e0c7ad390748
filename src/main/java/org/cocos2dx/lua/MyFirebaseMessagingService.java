/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification part is shown as a
 * system notification, and a refreshed token is passed to AppActivity's UI thread. On Android O
 * and newer, a channel must exist before posting, so it is created on every message. Older
 * versions post without a channel.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.sailor.djmj.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Data-only messages have no notification part and are dropped here without being shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.i(TAG, "From: " + (remoteMessage.getFrom() != null ? remoteMessage.getFrom() : "null"));
        Log.i(TAG, "Message Notification Body: " + (remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "null"));

        // A null title or body becomes an empty string, so the builder always receives text.
        String messageBody = remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "";
        String messageTitle = remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "";

        // Show the message in a notification.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O). Below that, the builder without a
        // channel ID is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Create a notification to show message.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // Show the notification.
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            String CHANNEL_ID = "1";
            String CHANNEL_NAME = "1";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose ID already exists does not add a second channel, so
            // repeating this on each message is acceptable.
            notificationManager.createNotificationChannel(notificationChannel);

            // Create a notification to show message.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true);

            // Both branches post with ID 0, so a new message replaces any earlier one still shown.
            // Auto-cancel removes it when tapped.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // Show the notification.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    // Used to TAG the message.
    private static final String TAG = "hgkdjkxddz";

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken token: " + token);
        // A token that arrives before the activity exists is only logged and is not delivered.
        if (AppActivity.getInstance() != null)
            AppActivity.getInstance().runOnUiThread(new NewTokenTask(this, token));
    }
}
