package org.cocos2dx.lua;

/**
 * Posted to the UI thread by AndroidAgent.
 */
public class PlayVideoTask implements Runnable {
    @Override
    public void run() {
        // With no video loaded, nothing is shown and no result is reported.
        AdmobAdsMgr.getInstance().showRewardedVideoAd();
    }
}
