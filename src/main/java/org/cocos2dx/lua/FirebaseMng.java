/*
 * A lazily created singleton that wraps Firebase Analytics, Crashlytics and Messaging. Initialize
 * must run first. It checks Google Play services and, only on success, sets
 * mGooglePlayServiceAvailable and obtains the Firebase instances. The event, property and token
 * methods return early while that flag is false. The push token arrives asynchronously:
 * requestNotificationToken sets mLuaGetToken and registers a listener. Later,
 * jniNativeOnUpdateNotificationToken stores the token and, once a request has been made, queues a
 * task on the GL thread.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FirebaseMng {
    public static FirebaseMng instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. If construction
     * throws, the catch only prints, and null is returned.
     */
    public static synchronized FirebaseMng getInstance() {
        try {
            if (null == instance) {
                instance = new FirebaseMng();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    public void Initialize(AppActivity activity) {
        mActivity = activity;
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Cocos2dxActivity.getContext());
        // if service is not available, send a dialog to guide user to install.
        if (available != ConnectionResult.SUCCESS) {
            // The prompt runs asynchronously and its returned Task is not awaited, so the
            // immediate recheck can still fail even if the user resolves it later.
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(AppActivity.getInstance());
            // check again
            available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Cocos2dxActivity.getContext());
        }
        if (available != ConnectionResult.SUCCESS) {
            Log.e("hgkdjkxddz", "google play service not available");
        } else {
            mGooglePlayServiceAvailable = true;
            mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(Cocos2dxActivity.getContext());
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            mFirebaseMessaging = FirebaseMessaging.getInstance();
            mFirebaseMessaging.setAutoInitEnabled(true);
        }
    }

    public void firebaseLogEvent(String eventName, String paraMapStr) {
        if (!mGooglePlayServiceAvailable) {
            Log.e("hgkdjkxddz", "firebaseLogEvent service is not available");
            return;
        }
        // Spaces are removed everywhere, including inside values, before splitting. For example,
        // "level = 3, mode=hard" becomes {level:"3", mode:"hard"}. An item without exactly one
        // '=', such as "a=b=c" or "flag", is dropped. Every value is stored as a string.
        String strippedParaMapStr = paraMapStr.replaceAll(" ", "");
        Log.i("hgkdjkxddz", "paraMapStr is " + paraMapStr);
        if (mFirebaseAnalytics == null) {
            return;
        }
        Bundle parameters = new Bundle();
        for (String item : strippedParaMapStr.split(",")) {
            String[] keyValue = item.split("=");
            if (keyValue.length == 2) {
                parameters.putString(keyValue[0], keyValue[1]);
            }
        }
        mFirebaseAnalytics.logEvent(eventName, parameters);
    }

    public void firebaseSetUserProperty(String key, String value) {
        if (!mGooglePlayServiceAvailable) {
            Log.e("hgkdjkxddz", "firebaseSetUserProperty service is not available");
            return;
        }
        Log.i("hgkdjkxddz", "user key is " + key + " value " + value);
        if (mFirebaseAnalytics == null) {
            return;
        }
        // The key "userid" sets the Analytics user ID instead of a user property of that name.
        if ("userid".equals(key)) {
            mFirebaseAnalytics.setUserId(value);
        } else {
            mFirebaseAnalytics.setUserProperty(key, value);
        }
    }

    public String getNotificationToken() {
        if (!mGooglePlayServiceAvailable) {
            Log.e("hgkdjkxddz", "getNotificationToken service is not available");
            return "";
        }
        Log.i("hgkdjkxddz", "getNotificationToken");
        // A null token and the initial empty token both read as "no token yet".
        if (mNewToken == null || mNewToken.equals("")) return "";

        return mNewToken;
    }

    // 触发Google的api获取token
    public String requestNotificationToken() {
        if (!mGooglePlayServiceAvailable) {
            Log.e("hgkdjkxddz", "requestNotificationToken service is not available");
            return "";
        }
        Log.i("hgkdjkxddz", "requestNotificationToken");
        // This flag is never cleared in this class, so every later token passed to
        // jniNativeOnUpdateNotificationToken is forwarded.
        mLuaGetToken = true;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this));
        // Returns "" at once. The token becomes available later through getNotificationToken or
        // the GL-thread task.
        return "";
    }


    /**
     * Unlike the other methods, this one does not check mGooglePlayServiceAvailable. It always
     * stores the token and forwards it only after a request.
     */
    public void jniNativeOnUpdateNotificationToken(String newToken) {
        Log.i("hgkdjkxddz", "jniNativeOnUpdateNotificationToken");
        mNewToken = newToken;
        if (mLuaGetToken) {
            AppActivity.getInstance().runOnGLThread(new TokenUpdateTask(this));
        }
    }

    public static native void nativeOnUpdateNotificationToken(String newToken);

    public void onDestroy() {
        if (mGooglePlayServiceAvailable) {
            // Guarded because the Firebase fields are only assigned when Initialize found Play
            // services available, and are null otherwise.
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
            mFirebaseMessaging.setAutoInitEnabled(false);
        }
    }


    AppActivity mActivity = null;
    FirebaseAnalytics mFirebaseAnalytics;
    FirebaseMessaging mFirebaseMessaging;
    FirebaseCrashlytics mFirebaseCrashlytics;
    /**
     * Set only by a successful Initialize. It gates every call that touches the Firebase fields.
     */
    boolean mGooglePlayServiceAvailable = false;
    boolean mLuaGetToken = false;
    String mNewToken = "";

    /** Google advertising id variables */
    boolean  mIsGetGoogleAdidFinish = false;
    boolean  mLuaGetGoogleAdid = false;
    String mGoogleAdid = "";
}
