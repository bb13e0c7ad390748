// Stand-in for Google Mobile Ads (not served by Maven Central): the reward of a watched video.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
