package org.cocos2dx.lua;

/**
 * Runs on the GL thread: hands a video result (code 1: loaded; code 2: finished, 0 rewarded or 1
 * closed early) to the game.
 */
public class VideoResultTask implements Runnable {
    private final int mCode;
    private final int mResult;

    public VideoResultTask(int code, int result) {
        mCode = code;
        mResult = result;
    }

    @Override
    public void run() {
        // For example, (1, 0) follows a load and (2, 0) a finished, rewarded video.
        AppActivity.nativeOnVideoResult(mCode, mResult);
    }
}
