/*
 * Drives the ads manager through AndroidAgent's static calls and checks two outputs: the ad units
 * requested, read from the MobileAds log, and the game callbacks recorded in calls. Loads and
 * their answers are posted to the main looper, so each step is followed by idle() before anything
 * is asserted.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AndroidAgentTest extends AppTestBase {
    /**
     * The expected order is rewarded, then interstitial, then banner, the same order
     * AdmobInitListener loads them in.
     */
    private static final List<String> PRIMARY_LOADS = List.of(
            "rewarded load YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID",
            "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            "banner load YOUR_ADMOB_BANNER_UNIT_ID");

    @Test
    public void setUiInitializedLoadsBothAdsAndTheBanner() {
        AppActivity activity = start(true);
        AndroidAgent.setUiInitialized();
        idle();
        assertEquals(PRIMARY_LOADS, logs("MobileAds"));
        assertEquals(1, activity.getFrameLayout().getChildCount());
    }

    @Test
    public void setUiInitializedBeforeTheAdsSdkLoadsWhenTheSdkFinishes() {
        // create() alone, with no idle, leaves the ads SDK's init completion queued, so the UI is
        // ready before the SDK.
        controller = Robolectric.buildActivity(AppActivity.class).create();
        AndroidAgent.setUiInitialized();
        // Nothing loads yet, because the SDK is not initialised; idle then runs the completion,
        // and that completion does the loads.
        assertTrue(logs("MobileAds").isEmpty());
        idle();
        assertEquals(PRIMARY_LOADS, logs("MobileAds"));
    }

    @Test
    public void indexTwoAsksForTheNofbUnits() {
        start(true);
        // Both indices are set before setUiInitialized, so the first two loads already use the
        // _NOFB units. The banner is logged as well, which is why only the first two entries are
        // compared.
        AndroidAgent.setChapingIndex(2);
        AndroidAgent.setVideoIndex(2);
        AndroidAgent.setUiInitialized();
        idle();
        assertEquals(List.of(
                "rewarded load YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID_NOFB",
                "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID_NOFB"), logs("MobileAds").subList(0, 2));
    }

    @Test
    public void canSeeTellsTheGameWhetherAdsAreLoaded() {
        start(true);
        AndroidAgent.canSeeChaping();
        AndroidAgent.canSeeVideo();
        idle();
        // Before setUiInitialized nothing has loaded, so both answers are 0; once the loads have
        // answered, both become 1.
        assertEquals(List.of("nativecanSeeChaping(0)", "nativecanSeeVideo(0)"), calls);
        AndroidAgent.setUiInitialized();
        idle();
        calls.clear();
        AndroidAgent.canSeeChaping();
        AndroidAgent.canSeeVideo();
        idle();
        assertEquals(List.of("nativecanSeeChaping(1)", "nativecanSeeVideo(1)"), calls);
    }

    @Test
    public void loadVideoTellsTheGameOne() {
        start(true);
        AndroidAgent.loadVideo();
        idle();
        assertEquals(List.of("nativecanSeeVideo(1)"), calls);
    }

    @Test
    public void playVideoRewardIsReportedOnce() {
        start(true);
        AndroidAgent.loadVideo();
        idle();
        AndroidAgent.playVideo();
        idle();
        calls.clear();
        // Operation 4 is sent twice, but only one nativeOnVideoResult(2, 0) arrives, so the first
        // one uses up the pending result.
        ShowAdHelper.videoOperation(4);
        ShowAdHelper.videoOperation(4);
        idle();
        assertEquals(List.of("nativeOnVideoResult(2, 0)"), calls);
    }

    @Test
    public void checkVideoFinishDropsThePendingResult() {
        start(true);
        AndroidAgent.loadVideo();
        idle();
        AndroidAgent.playVideo();
        // checkVideoFinish runs in the same idle as playVideo, and after it operation 4 reports
        // nothing.
        AndroidAgent.checkVideoFinish();
        idle();
        calls.clear();
        ShowAdHelper.videoOperation(4);
        idle();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void playVideoWithNoVideoLoadedShowsNothing() {
        start(true);
        AndroidAgent.playVideo();
        ShowAdHelper.videoOperation(4);
        idle();
        assertTrue(calls.isEmpty());
        // With no video loaded, no line under the tag hgkscmj mentions "shown".
        assertTrue(logs("hgkscmj").stream().noneMatch(m -> m.contains("shown")));
    }
}
