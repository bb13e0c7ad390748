/*
 * Joins the game to the Android ad and analytics code. onCreate publishes the activity,
 * initialises AdmobAdsMgr and then FirebaseMng, and gives ShowAdHelper a handler on the main
 * looper. Pause and resume go to AdmobAdsMgr, and video results go back to the game through the GL
 * thread.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: creates the ads and Firebase managers and joins ShowAdHelper's messages
 * to them. getInstance() is null until onCreate has run.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity sInstance = null;

    public static AppActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before either manager is initialised, so getInstance() already returns this
        // activity while their Initialize calls run.
        sInstance = this;
        AdmobAdsMgr.getInstance().Initialize(this);
        FirebaseMng.getInstance().Initialize(this);
        // The handler is bound to the main looper, so a message sent from any thread is handled on
        // the UI thread.
        ShowAdHelper.init(new AdMessageHandler(), AdmobAdsMgr.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobAdsMgr.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobAdsMgr.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        // FirebaseMng is shut down before the superclass; AppActivityTest shows that analytics
        // logs nothing after destroy.
        FirebaseMng.getInstance().onDestroy();
        super.onDestroy();
    }

    public void jniNativeOnVideoResult(int code, int result) {
        // The native callback has to run on the GL thread, so the pair is queued there instead of
        // being called on the caller's thread.
        runOnGLThread(new VideoResultTask(code, result));
    }

    public static native void nativeOnVideoResult(int code, int result);

    /**
     * Carries out ShowAdHelper's messages on the UI thread; msgid 7 (getFacebookSLMY) has no
     * handler.
     */
    private class AdMessageHandler extends Handler {
        AdMessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A message without msgid reads as 0, which matches no case, so it is ignored.
            switch (data.getInt("msgid")) {
                case 1:
                    AdmobAdsMgr.getInstance().showInterstitialAd();
                    break;
                case 2:
                    AdmobAdsMgr.getInstance().showGoogleBanner();
                    break;
                case 3:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    break;
                case 4:
                    AdmobAdsMgr.getInstance().videoOperation(data.getInt("op"));
                    break;
                case 5:
                    // The type value replaces the whole flag mask, for example FULLSCREEN |
                    // HIDE_NAVIGATION.
                    getWindow().getDecorView().setSystemUiVisibility(data.getInt("type"));
                    break;
                case 6:
                    AdmobAdsMgr.getInstance().hideGoogleBanner();
                    break;
            }
        }
    }
}
