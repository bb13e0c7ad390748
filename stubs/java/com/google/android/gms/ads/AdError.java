// Stand-in for Google Mobile Ads (not served by Maven Central): the error of a failed show.
package com.google.android.gms.ads;

/**
 * No code or message, unlike the real AdError.
 */
public class AdError {
}
