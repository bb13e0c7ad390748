package org.cocos2dx.lua;

/**
 * Runs on the GL thread: tells the game whether a rewarded video is loaded (1) or not (0).
 */
public class CanSeeVideoTask implements Runnable {
    private final int mCanSee;

    /**
     * adsMgr is not kept; only the flag is passed on.
     */
    public CanSeeVideoTask(AdmobAdsMgr adsMgr, int canSee) {
        mCanSee = canSee;
    }

    @Override
    public void run() {
        AdmobAdsMgr.nativecanSeeVideo(mCanSee);
    }
}
