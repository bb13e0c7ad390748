// Stand-in for Google Mobile Ads (not served by Maven Central): a load logs the unit asked for and
// answers later on the main thread with a video; showing it is seen, earns the reward and is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Log.i("MobileAds", "rewarded load " + adUnitId);
        // Never fails to load.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        mCallback.onAdShowedFullScreenContent();
        // The reward is always earned, and the ad dismissed, within show.
        listener.onUserEarnedReward(new RewardItem() {
        });
        mCallback.onAdDismissedFullScreenContent();
    }
}
