package com.google.android.gms.cast;

/** Stand-in for the Google Cast SDK's MediaInfo (not served): the media item and its metadata. */
public class MediaInfo {
    private final MediaMetadata metadata;

    public MediaInfo(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }
}
