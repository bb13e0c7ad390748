/*
 * Sends each ShowAdHelper entry point through AppActivity's handler and checks its effect: calls
 * to the game, the banner's visibility, the started intent, the window flags and the lifecycle
 * gating.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

public class AppActivityTest extends AppTestBase {
    /** The README's start: AppActivity on a device with Google Play services. */
    @Test
    public void start() {
        // start(true) installs the Play services package, so FirebaseMng finds the services
        // available.
        AppActivity activity = start(true);
        assertSame(activity, AppActivity.getInstance());
        assertTrue(AdmobAdsMgr.getInstance().mIsAdsInitialized);
        assertTrue(FirebaseMng.getInstance().mGooglePlayServiceAvailable);
    }

    @Test
    public void showMyAdLoadsAnInterstitialThenShowsIt() {
        start(true);
        // With no interstitial loaded, the first showMyAd only starts a load, and the game is told
        // 1 once it answers.
        ShowAdHelper.showMyAd();
        idle();
        assertEquals(List.of("nativecanSeeChaping(1)"), calls);
        calls.clear();
        ShowAdHelper.showMyAd();
        // The second call shows the ad, which closes straight away, and a new interstitial is
        // loaded afterwards.
        idle();
        // Shown and closed reach the game on the GL thread, in turn with the other answers.
        assertEquals(List.of("nativeOnChaPing(1)", "nativecanSeeChaping(0)", "nativecanSeeChaping(0)",
                "nativeOnChaPing(2)", "nativecanSeeChaping(1)"), calls);
    }

    @Test
    public void showAndHideMyBannerChangeItsVisibility() {
        AppActivity activity = start(true);
        // setUiInitialized adds the banner as the frame layout's first child, and it starts out
        // GONE.
        AndroidAgent.setUiInitialized();
        idle();
        View banner = activity.getFrameLayout().getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        ShowAdHelper.showMyBanner("", "");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShowAdHelper.hideMyBanner("", "");
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void videoOperationLoadsChecksAndPlaysThroughTheHandler() {
        start(true);
        ShowAdHelper.videoOperation(1);
        idle();
        ShowAdHelper.videoOperation(3);
        ShowAdHelper.videoOperation(2);
        idle();
        ShowAdHelper.videoOperation(4);
        idle();
        // The calls start with the load answer and then nativeOnVideoResult(1, 0); after operation
        // 4 the last call is (2, 0).
        assertEquals(List.of("nativecanSeeVideo(1)", "nativeOnVideoResult(1, 0)"), calls.subList(0, 2));
        assertEquals("nativeOnVideoResult(2, 0)", calls.get(calls.size() - 1));
    }

    @Test
    public void encourageAppOpensTheStorePage() {
        AppActivity activity = start(true);
        ShowAdHelper.encourageApp();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store URI is built from the test app's package name.
        assertEquals("market://details?id=org.sailor.djmj", intent.getDataString());
    }

    @Test
    public void setFullScreenAppliesTheMask() {
        AppActivity activity = start(true);
        int mask = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        ShowAdHelper.setFullScreen(mask);
        idle();
        assertEquals(mask, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void pausedAppLoadsNoAdsAndDestroyStopsAnalytics() {
        start(true);
        // While paused, mIsInBackground stops setUiInitialized from loading anything.
        controller.pause();
        AndroidAgent.setUiInitialized();
        idle();
        assertTrue(logs("MobileAds").isEmpty());
        controller.resume();
        assertFalse(AdmobAdsMgr.getInstance().mIsInBackground);
        controller.pause().stop().destroy();
        // After destroy, logEvent reaches analytics but nothing is logged.
        FirebaseMng.getInstance().firebaseLogEvent("quit", "");
        assertTrue(logs("FirebaseAnalytics").isEmpty());
    }
}
