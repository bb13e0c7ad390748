// Stand-in for Firebase Analytics (not served by Maven Central): while collection is enabled, each
// event with its parameters, user id and user property is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;
    private boolean mCollectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        collect("event " + name + " " + params);
    }

    public void setUserId(String id) {
        collect("user id " + id);
    }

    public void setUserProperty(String name, String value) {
        collect("user property " + name + "=" + value);
    }

    private void collect(String what) {
        if (mCollectionEnabled) {
            // Only logs; nothing is uploaded.
            Log.i("FirebaseAnalytics", what);
        }
    }
}
