/*
 * Covers FirebaseMng's token flow, push handling, analytics calls, and its behaviour without Play
 * services. Token answers arrive through the main looper, so assertions follow idle(); analytics
 * and availability are checked through log lines under the FirebaseAnalytics tag and the tag
 * hgkdjkxddz.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class FirebaseTest extends AppTestBase {
    @Test
    public void requestedTokenReachesTheGame() {
        start(true);
        FirebaseMng firebase = FirebaseMng.getInstance();
        // The request returns "" at once. The token only arrives when idle delivers the completed
        // task to TokenCompleteListener, and then the game is told once.
        assertEquals("", firebase.requestNotificationToken());
        idle();
        String token = firebase.getNotificationToken();
        assertFalse(token.isEmpty());
        assertEquals(List.of("nativeOnUpdateNotificationToken(" + token + ")"), calls);
    }

    @Test
    public void newTokenIsPassedOnOnlyAfterItWasRequested() {
        start(true);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A token that arrives before any request is stored, but the game is not told about it.
        service.onNewToken("first");
        idle();
        assertEquals("first", FirebaseMng.getInstance().getNotificationToken());
        assertTrue(calls.isEmpty());
        FirebaseMng.getInstance().requestNotificationToken();
        idle();
        calls.clear();
        // Once a token has been requested, a later onNewToken is passed on to the game.
        service.onNewToken("second");
        idle();
        assertEquals(List.of("nativeOnUpdateNotificationToken(second)"), calls);
    }

    @Test
    public void pushWithANotificationIsShownAndDataOnlyIsNot() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This message has only data fields and no gcm.notification keys, so no notification is
        // posted.
        push(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server").putExtra("score", "9"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // With a title and a body, a notification is built on channel "1" showing both.
        push(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server")
                .putExtra("gcm.notification.title", "Daily bonus").putExtra("gcm.notification.body", "Come back"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("1", notification.getChannelId());
        assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    private static void push(Intent message) {
        // create() and startCommand hand the intent's extras to onMessageReceived as the message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void logEventKeepsOnlyKeyValueItems() {
        start(true);
        // Each comma item is split at "=" and trimmed, so "level = 3" becomes level=3 and
        // "coins=20" stays as it is, while "bad" has no "=" and is dropped.
        FirebaseMng.getInstance().firebaseLogEvent("level_up", "level = 3, coins=20,bad");
        String logged = logs("FirebaseAnalytics").get(0);
        assertTrue(logged, logged.startsWith("event level_up "));
        assertTrue(logged, logged.contains("level=3") && logged.contains("coins=20") && !logged.contains("bad"));
    }

    @Test
    public void userIdKeySetsTheUserIdAndOtherKeysAProperty() {
        start(true);
        // The key "userid" goes to setUserId, and any other key goes to setUserProperty.
        FirebaseMng.getInstance().firebaseSetUserProperty("userid", "42");
        FirebaseMng.getInstance().firebaseSetUserProperty("vip", "1");
        assertEquals(List.of("user id 42", "user property vip=1"), logs("FirebaseAnalytics"));
    }

    @Test
    public void withoutPlayServicesEveryCallLogsAndReturns() {
        // Without the Play services package, every call returns early, getters return "", and the
        // game and analytics get nothing.
        start(false);
        FirebaseMng firebase = FirebaseMng.getInstance();
        firebase.firebaseLogEvent("level_up", null);
        firebase.firebaseSetUserProperty("userid", "42");
        assertEquals("", firebase.requestNotificationToken());
        idle();
        assertEquals("", firebase.getNotificationToken());
        controller.pause().stop().destroy();
        assertTrue(calls.isEmpty());
        assertTrue(logs("FirebaseAnalytics").isEmpty());
        // Five "not available" lines are expected from these steps, destroy included.
        assertEquals(5, logs("hgkdjkxddz").stream().filter(m -> m.contains("not available")).count());
    }
}
