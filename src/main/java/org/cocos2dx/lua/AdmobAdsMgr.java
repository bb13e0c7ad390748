/*
 * Manages AdMob interstitial, rewarded video and banner ads for a cocos2d-x Lua game, and reports
 * their state to native code through JNI. A single shared instance is set up with Initialize. Then
 * setUiInitialized loads the rewarded and interstitial ads and creates the banner, but only when
 * the UI is ready, the app is in the foreground and the ads flag is set. Load and full-screen
 * callbacks update the held ad references and post availability (1 or 0) to the GL thread, and
 * each full-screen ad is dropped after use. The result of a rewarded playback is kept in two
 * flags, which isVideoFinish reports once and then resets.
 */
package org.cocos2dx.lua;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobAdsMgr implements IQueryVideo {
    /**
     * Implemented in native code; called here only on the GL thread, with 1 when an interstitial
     * appears and 2 when it is closed.
     */
    public static native void nativeOnChaPing(int result);

    public static native void nativecanSeeChaping(int result);

    public static native void nativecanSeeVideo(int result);

    /**
     * Operation codes accepted by videoOperation; any other value is ignored.
     */
    private final static int play_ad = 2;
    private final static int download_ad = 1;

    /**
     * Unit IDs used when the matching index is 1.
     */
    private final static String ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private final static String ADMOB_REWARDED_VIDEO_UNIT_ID = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";
    private final static String ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";

    /**
     * Unit IDs used when mChapingIndex or mVideoIndex is any value other than 1.
     */
    private final static String ADMOB_INTERSTITIAL_UNIT_ID_NOFB = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_NOFB";
    private final static String ADMOB_REWARDED_VIDEO_UNIT_ID_NOFB = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID_NOFB";

    // 界面激活后已经完成
    boolean mIsUiInitialized = false;

    // 初始化
    boolean mIsAdsInitialized = false;
    /**
     * Guards loadRewardedAds against overlapping requests; set before the request and cleared in
     * both RewardedLoadCallback outcomes.
     */
    boolean mIsLoadingVideo = false;
    /**
     * Showing an ad resets both flags, earning a reward sets both, and dismissal sets only the
     * finish flag. So finish without rewarded means the user closed the video early.
     */
    boolean mIsRewardedVideoRewarded = false;
    boolean mIsRewardedVideoFinish = false;

    /**
     * Picks the ad unit for the next load only: 1 selects the first unit, any other value the NOFB
     * one; an ad already loaded is unaffected.
     */
    private int mChapingIndex = 1;
    private int mVideoIndex = 1;

    // 插屏广告
    private InterstitialAd mAdmobInterstitial = null;

    // 中奖广告
    private RewardedAd mAdmobRewardedVideo = null;

    // 横幅广告
    private AdView mAdmobBannerAdView = null;

    /**
     * Context for loads and host for the banner view; must be set through Initialize before any
     * load, show or banner call.
     */
    public AppActivity mActivity = null;

    // 是否在后台
    boolean mIsInBackground = false;

    // 是否显示横幅广告
    boolean mIsShowBanner = false;

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls get the
     * same object.
     */
    public static AdmobAdsMgr instance = null;

    public static synchronized AdmobAdsMgr getInstance() {
        try {
            if (instance == null) {
                instance = new AdmobAdsMgr();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    // 尝试加载插屏广告
    boolean mIsLoadingInterstitial = false;

    // 主界面显示了
    public void setUiInitialized() {
        Log.i("hgkscmj", "lua ui Initok...");
        mIsUiInitialized = true;

        // Loads start only when the app is in the foreground and the ads flag is set; otherwise
        // this call loads nothing.
        if (!mIsInBackground && mIsAdsInitialized) {
            Log.i("hgkscmj", "AdmobAdsMgr initialized ads 222"
                    + "chapingindex = " + mChapingIndex
                    + ", videoindex = " + mVideoIndex);
            loadRewardedAds();
            loadInterstitialAds();
            createGoogleBanner();
        }
    }

    public void setChapingIndex(int index) {
        Log.d("hgkscmj", "setChapingIndex " + index);
        if (mChapingIndex == index) return;
        mChapingIndex = index;
    }

    public void setVideoIndex(int index) {
        Log.d("hgkscmj", "setVideoIndex " + index);
        if (mVideoIndex == index) return;
        mVideoIndex = index;
    }

    public void Initialize(AppActivity activity) {
        mActivity = activity;
        // MobileAds initialization completes asynchronously; the listener is handed this manager.
        MobileAds.initialize(mActivity, new AdmobInitListener(this));
    }

    public void loadInterstitialAds() {
        // A call made while a request is pending returns at once, so at most one interstitial
        // request is in flight.
        if (mIsLoadingInterstitial) {
            Log.i("hgkscmj", "AdmobAdsMgr loadInterstitialAds, but is loading...");
            return;
        }
        mIsLoadingInterstitial = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // A fresh callback per request; it clears the loading flag and either stores or clears
        // mAdmobInterstitial.
        InterstitialAdLoadCallback loadCallback = new InterstitialLoadCallback();

        if (mChapingIndex == 1) {
            Log.i("hgkscmj", "AdmobAdsMgr loadInterStitialAds 1");
            InterstitialAd.load(
                    mActivity.getApplicationContext(),
                    ADMOB_INTERSTITIAL_UNIT_ID,
                    adRequest,
                    loadCallback
            );
        } else {
            Log.i("hgkscmj", "AdmobAdsMgr loadInterStitialAds 2");
            InterstitialAd.load(
                    mActivity.getApplicationContext(),
                    ADMOB_INTERSTITIAL_UNIT_ID_NOFB,
                    adRequest,
                    loadCallback
            );
        }
    }

    public void canSeeChaping() {
        // The answer reaches native code asynchronously through the GL thread, not as a return
        // value.
        if (mAdmobInterstitial != null)
            jniNativecanSeeChaping(1);
        else
            jniNativecanSeeChaping(0);
    }

    public void canSeeVideo() {
        if (mAdmobRewardedVideo != null)
            jniNativecanSeeVideo(1);
        else
            jniNativecanSeeVideo(0);
    }

    public void jniNativecanSeeChaping(int cansee) {
        Log.i("hgkscmj", "AdmobAdsMgr jniNativecanSeeChaping " + cansee);
        // Native code is reached on the cocos2d-x GL thread rather than on the calling thread.
        AppActivity.getInstance().runOnGLThread(new CanSeeChapingTask(this, cansee));
    }

    public void jniNativecanSeeVideo(int cansee) {
        Log.i("hgkscmj", "AdmobAdsMgr jniNativecanSeeVideo " + cansee);
        AppActivity.getInstance().runOnGLThread(new CanSeeVideoTask(this, cansee));
    }

    public int dip2px(float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void createGoogleBanner() {
        // AdView
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip2px(320), dip2px(50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mAdmobBannerAdView = new AdView(mActivity);
        mAdmobBannerAdView.setAdUnitId(ADMOB_BANNER_UNIT_ID);
        mAdmobBannerAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobBannerAdView.loadAd(adRequest);

        mActivity.getFrameLayout().addView(mAdmobBannerAdView, layoutParams);

        // Applies the last requested visibility, so a show or hide call made before the banner
        // existed still takes effect.
        if (mIsShowBanner)
            showGoogleBanner();
        else
            hideGoogleBanner();

        Log.i("hgkscmj", "banner creategooglebanner");
    }

    public void showGoogleBanner() {
        // The flag is recorded even when no view exists yet, so createGoogleBanner can apply it
        // later.
        mIsShowBanner = true;

        if (mAdmobBannerAdView != null)
            mAdmobBannerAdView.setVisibility(View.VISIBLE);
        Log.i("myads.Banner", "banner showGoogleBanner");
    }

    public void hideGoogleBanner() {
        mIsShowBanner = false;
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        if (mAdmobBannerAdView != null)
            mAdmobBannerAdView.setVisibility(View.GONE);
    }

    public void loadRewardedAds() {
        if (mIsLoadingVideo) {
            Log.i("hgkscmj", "AdmobAdsMgr loadRewardedAds, but is loading...");
            return;
        }

        mIsLoadingVideo = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedLoadCallback loadCallback = new RewardedLoadCallback();

        // Same unit choice as for interstitials: 1 uses ADMOB_REWARDED_VIDEO_UNIT_ID, anything
        // else the NOFB unit.
        if (mVideoIndex == 1) {
            Log.i("hgkscmj", "AdmobAdsMgr loadRewardedAds 1");
            RewardedAd.load(mActivity.getApplicationContext(),
                    ADMOB_REWARDED_VIDEO_UNIT_ID,
                    adRequest,
                    loadCallback
            );
        } else {
            Log.i("hgkscmj", "AdmobAdsMgr loadRewardedAds 2");
            RewardedAd.load(mActivity.getApplicationContext(),
                    ADMOB_REWARDED_VIDEO_UNIT_ID_NOFB,
                    adRequest,
                    loadCallback
            );
        }

    }

    public void showInterstitialAd() {
        if (mAdmobInterstitial != null) {
            // The callback is attached just before show, so dismissal or failure clears the
            // reference and starts the next load.
            mAdmobInterstitial.setFullScreenContentCallback(new InterstitialFullScreenCallback());
            mAdmobInterstitial.show(mActivity);

        } else {
            // With nothing loaded, this shows nothing and only starts a load; availability arrives
            // later through the native canSeeChaping path.
            loadInterstitialAds();
        }
    }

    public void showRewardedVideoAd() {
        // With no rewarded ad held, nothing happens and no load is started; a load is requested
        // through videoOperation with download_ad.
        if (mAdmobRewardedVideo != null) {
            mAdmobRewardedVideo.setFullScreenContentCallback(new RewardedFullScreenCallback());
            // UserRewardListener records the reward, while RewardedFullScreenCallback records
            // dismissal; isVideoFinish combines both.
            mAdmobRewardedVideo.show(mActivity, new UserRewardListener());
        }
    }

    public void videoOperation(final int operation) {
        switch (operation) {
            case play_ad: {
                showRewardedVideoAd();
                break;
            }
            case download_ad: {
                loadRewardedAds();
                break;
            }
        }
    }


    public void onPause() {
        // The background flag stops setUiInitialized from starting loads; the banner is paused
        // along with the activity.
        mIsInBackground = true;

        if (mAdmobBannerAdView != null) {
            mAdmobBannerAdView.pause();
        }
    }

    public void onResume() {
        mIsInBackground = false;

        if (mAdmobBannerAdView != null) {
            mAdmobBannerAdView.resume();
        }
    }

    @Override
    public boolean isVideoLoaded() {
        // A plain query with no native callback, unlike checkVideoLoaded.
        return (mAdmobRewardedVideo != null);
    }

    @Override
    public boolean checkVideoLoaded() {
        if (mAdmobRewardedVideo != null) {
            // Reports code 1 with value 0 to native code only when an ad is loaded; nothing is
            // sent when returning false.
            mActivity.jniNativeOnVideoResult(1, 0);
            return true;
        }

        return false;
    }

    @Override
    public boolean isVideoFinish() {
        // Trace: a dismissal without a reward leaves finish true and rewarded false, giving result
        // 1; with a reward both are true, giving result 0. The flags are reset after reporting, so
        // each playback is reported once.
        if (mIsRewardedVideoFinish) {
            int result = 0;
            if (mIsRewardedVideoRewarded) {
                //正常完成
                Log.i("hgkscmj", "RewardedVideo is finished, and ok...");
                result = 0;
            } else {
                //强制退出了
                Log.i("hgkscmj", "RewardedVideo is finished， but closed...");
                result = 1;
            }

            mActivity.jniNativeOnVideoResult(2, result);

            //恢复原来的values
            mIsRewardedVideoRewarded = false;
            mIsRewardedVideoFinish = false;

            return true;
        }

        return false;
    }

    /**
     * Clears a pending outcome without reporting it to native code.
     */
    public void checkVideoFinish() {
        if (mIsRewardedVideoFinish) {
            Log.i("hgkscmj", "mIsRewardedVideoFinish is finished,  set two is false");
            //恢复原来的值
            mIsRewardedVideoRewarded = false;
            mIsRewardedVideoFinish = false;
        }
    }

    private class RewardedFullScreenCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            Log.d("hgkscmj", "admob Ad was dismissed.");

            // The rewarded flag is left as UserRewardListener set it, which lets isVideoFinish
            // tell a full watch from an early close.
            mIsRewardedVideoFinish = true;

            // Dropped so the same ad cannot be shown again, and the next load starts right after.
            mAdmobRewardedVideo = null;
            jniNativecanSeeVideo(0);

            loadRewardedAds();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            Log.d("hgkscmj", "admob Ad failed to show.");

            mAdmobRewardedVideo = null;

            // Both flags end up true, which isVideoFinish reports as result 0.
            mIsRewardedVideoRewarded = true;
            mIsRewardedVideoFinish = true;

            jniNativecanSeeVideo(0);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.d("hgkscmj", "admob Ad was shown.");
            // Clears any leftover outcome, so this playback starts as not finished and not
            // rewarded.
            mIsRewardedVideoRewarded = false;
            mIsRewardedVideoFinish = false;
        }
    }

    private class RewardedLoadCallback extends RewardedAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            Log.i("hgkscmj", "admob video onAdLoaded");
            // Cleared on both outcomes, so the next loadRewardedAds call is not blocked.
            mIsLoadingVideo = false;

            mAdmobRewardedVideo = rewardedAd;
            jniNativecanSeeVideo(1);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i("hgkscmj", "admob onAdLoadFailed");
            mIsLoadingVideo = false;

            // No retry is started here; a new attempt needs another loadRewardedAds call.
            mAdmobRewardedVideo = null;
            jniNativecanSeeVideo(0);
        }
    }

    private class InterstitialFullScreenCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("hgkscmj", "admob interstitial Ad was dismissed.");
            // Clears the reference, reports 0 and starts the next load, then tells native code
            // with 2 that the ad closed.
            mAdmobInterstitial = null;
            jniNativecanSeeChaping(0);
            loadInterstitialAds();
            
            AppActivity.getInstance().runOnGLThread(() -> nativeOnChaPing(2));//关闭了
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.d("hgkscmj", "admob interstitial Ad failed to show.");
            // On failure the next load starts at once, and nativeOnChaPing is not called.
            mAdmobInterstitial = null;
            jniNativecanSeeChaping(0);
            loadInterstitialAds();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // The reference is cleared as soon as the ad appears, so canSeeChaping reports 0 while
            // it is on screen.
            AppActivity.getInstance().runOnGLThread(() -> nativeOnChaPing(1));//显示了
            Log.d("hgkscmj", "admob interstitial Ad was shown.");
            mAdmobInterstitial = null;
            jniNativecanSeeChaping(0);
        }
    }

    private class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            Log.i("hgkscmj", "admob interstitial onAdLoaded");
            // Cleared on both outcomes, so loadInterstitialAds can issue a new request afterwards.
            mIsLoadingInterstitial = false;

            mAdmobInterstitial = interstitialAd;
            jniNativecanSeeChaping(1);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i("hgkscmj", "admob interstitial failed to load");
            mIsLoadingInterstitial = false;
            mAdmobInterstitial = null;
            jniNativecanSeeChaping(0);
        }
    }

    private class UserRewardListener implements OnUserEarnedRewardListener {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // Handle the reward.
            Log.d("hgkscmj", "admob The user earned the reward.");
            // Also sets finish, so the outcome is recorded even before dismissal; the later
            // dismissal leaves both flags true.
            mIsRewardedVideoRewarded = true;
            mIsRewardedVideoFinish = true;
        }
    }

}
