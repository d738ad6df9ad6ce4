// Stand-in for Google Mobile Ads (play-services-ads is not served): it loads no ad and reports no ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
