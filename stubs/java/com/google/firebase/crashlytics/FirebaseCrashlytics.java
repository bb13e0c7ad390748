// Stand-in for Firebase Crashlytics (not served by Maven Central): nothing is reported here.
package com.google.firebase.crashlytics;

/**
 * Has no reporting methods, unlike the real class.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }
}
