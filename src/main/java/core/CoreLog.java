/*
 * A static-only wrapper that logs each message and throwable at error level under the tag CoreLog.
 */
package core;

import android.util.Log;

/** Logs errors of the core callbacks. */
public final class CoreLog {
    private CoreLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("CoreLog", message, error);
    }
}
