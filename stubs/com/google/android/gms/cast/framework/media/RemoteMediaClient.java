package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaStatus;

/**
 * Stand-in for the Google Cast SDK's RemoteMediaClient (not served; there is no cast receiver here): it keeps the
 * media status last reported to it and has a media session while it holds one.
 */
public class RemoteMediaClient {
    private MediaStatus mediaStatus;

    public boolean hasMediaSession() {
        return mediaStatus != null;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    // what the receiver reports
    public void onStatusReceived(MediaStatus status) {
        // The library's client has no such method, because it updates its status from receiver
        // messages itself.
        mediaStatus = status;
    }
}
