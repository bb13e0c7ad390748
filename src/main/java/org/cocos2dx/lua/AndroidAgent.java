/*
 * Static entry points that queue video and chaping ad requests as task objects on the UI thread of
 * the single AppActivity instance. The two canSee methods call AdmobAdsMgr directly on the
 * caller's thread.
 */
package org.cocos2dx.lua;

public class AndroidAgent {
    public static void loadVideo() {
        AppActivity.getInstance().runOnUiThread(new LoadVideoTask());
    }

    public static void playVideo() {
        AppActivity.getInstance().runOnUiThread(new PlayVideoTask());
    }

    public static void checkVideoFinish() {
        AppActivity.getInstance().runOnUiThread(new CheckVideoFinishTask());
    }

    public static void setUiInitialized() {
        AppActivity.getInstance().runOnUiThread(new SetUiInitializedTask());
    }

    /**
     * The index is handed to the task's constructor, so the task uses the value from this call.
     */
    public static void setChapingIndex(int configIndex) {
        AppActivity.getInstance().runOnUiThread(new SetChapingIndexTask(configIndex));
    }

    public static void setVideoIndex(int configIndex) {
        AppActivity.getInstance().runOnUiThread(new SetVideoIndexTask(configIndex));
    }

    public static void canSeeChaping() {
        AdmobAdsMgr.getInstance().canSeeChaping();
    }

    public static void canSeeVideo() {
        AdmobAdsMgr.getInstance().canSeeVideo();
    }
}
