/*
 * Receives the finished getToken Task. The token goes into
 * FirebaseMng.jniNativeOnUpdateNotificationToken, the same entry that NewTokenTask uses for
 * refreshed tokens.
 */
package org.cocos2dx.lua;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands the push token that FirebaseMessaging.getToken() fetched to FirebaseMng; a failed fetch is
 * only logged.
 */
public class TokenCompleteListener implements OnCompleteListener<String> {
    private final FirebaseMng mFirebaseMng;

    public TokenCompleteListener(FirebaseMng firebaseMng) {
        mFirebaseMng = firebaseMng;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // getResult on a failed Task throws, so the result is read only after isSuccessful has
        // been checked.
        if (!task.isSuccessful()) {
            Log.w("hgkdjkxddz", "Fetching FCM registration token failed", task.getException());
            return;
        }
        mFirebaseMng.jniNativeOnUpdateNotificationToken(task.getResult());
    }
}
