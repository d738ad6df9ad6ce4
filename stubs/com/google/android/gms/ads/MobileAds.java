// Stand-in for Google Mobile Ads (play-services-ads is not served): it loads no ad and reports no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This does nothing, while the library's initialize starts the ads SDK.
     */
    public static void initialize(Context context) {
    }
}
