package com.google.android.gms.cast;

/** Stand-in for the Google Cast SDK's MediaStatus (not served): the status a receiver reports, with its current media. */
public class MediaStatus {
    private final MediaInfo mediaInfo;

    public MediaStatus(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
