/*
 * Lets GmsClient connect to the remote display service. One descriptor string serves both as the
 * action used to start or bind the service and as the service descriptor GmsClient asks for.
 * createServiceInterface wraps the binder that comes back in a RemoteDisplayServiceProxy.
 * Connection results go to the callbacks and listener passed to the constructor. CastLogger writes
 * debug lines to logcat under a fixed tag.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** The Play services client of the remote display service. */
public final class RemoteDisplayClient extends GmsClient<RemoteDisplayServiceProxy> {
    public static final CastLogger LOGGER = new CastLogger("RemoteDisplayClient");

    public RemoteDisplayClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
        super(context, looper, 0, settings, callbacks, listener);
    }

    @Override
    protected RemoteDisplayServiceProxy createServiceInterface(IBinder binder) {
        return new RemoteDisplayServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return RemoteDisplayServiceProxy.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return RemoteDisplayServiceProxy.DESCRIPTOR;
    }

    /** Debug log of the cast code. */
    public static final class CastLogger {
        private final String tag;

        CastLogger(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            // Each line appears under this logger's tag; for LOGGER the tag is
            // RemoteDisplayClient.
            Log.d(tag, message);
        }
    }
}
