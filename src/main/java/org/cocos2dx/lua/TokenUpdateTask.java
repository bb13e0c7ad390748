package org.cocos2dx.lua;

/**
 * Runs on the GL thread: gives the stored push token to the game.
 */
public class TokenUpdateTask implements Runnable {
    private final FirebaseMng mFirebaseMng;

    public TokenUpdateTask(FirebaseMng firebaseMng) {
        mFirebaseMng = firebaseMng;
    }

    @Override
    public void run() {
        // mNewToken is read when this runs, not when it is posted, so a newer token may be sent.
        FirebaseMng.nativeOnUpdateNotificationToken(mFirebaseMng.mNewToken);
    }
}
