package org.cocos2dx.lua;

/**
 * Runs on the UI thread: hands a token from MyFirebaseMessagingService.onNewToken to FirebaseMng.
 */
public class NewTokenTask implements Runnable {
    private final String mToken;

    /**
     * service is not kept; only the token is passed on.
     */
    public NewTokenTask(MyFirebaseMessagingService service, String token) {
        mToken = token;
    }

    @Override
    public void run() {
        FirebaseMng.getInstance().jniNativeOnUpdateNotificationToken(mToken);
    }
}
