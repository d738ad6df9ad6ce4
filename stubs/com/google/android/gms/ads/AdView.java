// Stand-in for Google Mobile Ads (play-services-ads is not served): it loads no ad and reports no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it takes its settings and shows nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    /**
     * This requests nothing and never calls back, while the library's loadAd fetches an ad and
     * shows it in the banner.
     */
    public void loadAd(AdRequest request) {
    }
}
