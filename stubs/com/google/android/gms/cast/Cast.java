package com.google.android.gms.cast;

/** Stand-in for the Google Cast SDK's Cast (not served): only the Listener base that app code extends. */
public final class Cast {
    private Cast() {
    }

    /** Receives what a cast receiver reports; every callback does nothing unless overridden. */
    public static class Listener {
        public Listener() {
        }

        /**
         * This is the only callback here; the library's Listener has others too, such as
         * onApplicationDisconnected.
         */
        public void onVolumeChanged() {
        }
    }
}
