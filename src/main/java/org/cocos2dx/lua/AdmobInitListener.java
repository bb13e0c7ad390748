package org.cocos2dx.lua;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Marks the ads SDK initialized; when the UI was ready first and the app is in the foreground, it
 * loads the ads that setUiInitialized skipped.
 */
public class AdmobInitListener implements OnInitializationCompleteListener {
    private final AdmobAdsMgr mAdsMgr;

    public AdmobInitListener(AdmobAdsMgr adsMgr) {
        mAdsMgr = adsMgr;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("hgkscmj", "AdmobAdsMgr onInitializationComplete");
        // Set before the check below, so a setUiInitialized that runs later finds the SDK ready.
        mAdsMgr.mIsAdsInitialized = true;
        // A paused app or a UI that is not yet up loads nothing here.
        if (mAdsMgr.mIsUiInitialized && !mAdsMgr.mIsInBackground) {
            mAdsMgr.loadRewardedAds();
            mAdsMgr.loadInterstitialAds();
            mAdsMgr.createGoogleBanner();
        }
    }
}
