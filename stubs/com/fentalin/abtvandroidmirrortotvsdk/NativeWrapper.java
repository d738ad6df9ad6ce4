// Stand-in for the screen-mirroring SDK's JNI wrapper (its native encoder and streamer are not served):
// it keeps the SDK's flags and the capture session that the recorder service stand-in opens, and hands
// the web server the bytes it produces for that session.
package com.fentalin.abtvandroidmirrortotvsdk;

import java.nio.charset.StandardCharsets;

public class NativeWrapper {
    public static boolean isInitialized;
    public static boolean _moved;
    private static NativeWrapper instance;
    private boolean playing;
    private String session;

    public static void initialize(int threads) {
        isInitialized = threads > 0;
    }

    public static synchronized NativeWrapper getInstance() {
        if (instance == null) instance = new NativeWrapper();
        return instance;
    }

    /** Drops the previous session before a new capture starts. */
    public static void reInit() {
        getInstance().session = null;
        isInitialized = true;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }

    /** Opened by ScreenRecorderService with the capture settings; null closes it. */
    public synchronized void setSession(String quality, boolean withAudio) {
        session = quality == null ? null : quality + (withAudio ? "+audio" : "");
    }

    /** What the encoder streams for the running session, or null when none runs. */
    public synchronized byte[] stream() {
        return session == null ? null : ("session " + session + (playing ? " playing" : "")).getBytes(StandardCharsets.UTF_8);
    }
}
