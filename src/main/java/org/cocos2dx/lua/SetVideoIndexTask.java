package org.cocos2dx.lua;

/**
 * Posted to the UI thread by AndroidAgent; index 1 picks the primary ad unit, any other the _NOFB one.
 */
public class SetVideoIndexTask implements Runnable {
    private final int mConfigIndex;

    public SetVideoIndexTask(int configIndex) {
        mConfigIndex = configIndex;
    }

    @Override
    public void run() {
        // Set before setUiInitialized, index 2 makes the first rewarded load ask for the _NOFB
        // unit.
        AdmobAdsMgr.getInstance().setVideoIndex(mConfigIndex);
    }
}
