package org.cocos2dx.lua;

/**
 * Runs on the GL thread: tells the game whether an interstitial is loaded (1) or not (0).
 */
public class CanSeeChapingTask implements Runnable {
    private final int mCanSee;

    /**
     * adsMgr is not kept; only the flag is passed on.
     */
    public CanSeeChapingTask(AdmobAdsMgr adsMgr, int canSee) {
        mCanSee = canSee;
    }

    @Override
    public void run() {
        AdmobAdsMgr.nativecanSeeChaping(mCanSee);
    }
}
