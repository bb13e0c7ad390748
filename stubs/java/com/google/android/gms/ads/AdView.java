// Stand-in for Google Mobile Ads (not served by Maven Central): the banner is a plain view that
// logs the unit it loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        // Only logs; no ad is fetched or drawn.
        Log.i("MobileAds", "banner load " + mAdUnitId);
    }

    public void pause() {
    }

    public void resume() {
    }
}
