// Stand-in for Google Mobile Ads (play-services-ads is not served): it loads no ad and reports no ad.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /**
     * This gives the bare message, while the library's LoadAdError also carries a code and a
     * domain and prints them too.
     */
    @Override
    public String toString() {
        return message;
    }
}
