package org.cocos2dx.lua;

/**
 * Posted to the UI thread by AndroidAgent.
 */
public class SetUiInitializedTask implements Runnable {
    @Override
    public void run() {
        // Loads at once only if the ads SDK is ready and the app is not paused.
        AdmobAdsMgr.getInstance().setUiInitialized();
    }
}
