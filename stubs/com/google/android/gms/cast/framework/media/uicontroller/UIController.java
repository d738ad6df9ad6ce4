package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Stand-in for the Google Cast SDK's UIController (not served): a view updater bound to the session's RemoteMediaClient. */
public abstract class UIController {
    private RemoteMediaClient remoteMediaClient;

    protected RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public void onMediaStatusUpdated() {
    }

    /**
     * This takes the client itself, where the library's onSessionConnected takes a CastSession.
     */
    public void onSessionConnected(RemoteMediaClient client) {
        remoteMediaClient = client;
        onMediaStatusUpdated();
    }
}
