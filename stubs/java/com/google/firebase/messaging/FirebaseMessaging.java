// Stand-in for Firebase Cloud Messaging (not served by Maven Central): the push token is made once
// for this install, with no server to register it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();
    private final String mToken = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    /** The token is made with this object either way. */
    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<String> getToken() {
        // Always succeeds, unlike the real fetch.
        return Tasks.forResult(mToken);
    }
}
