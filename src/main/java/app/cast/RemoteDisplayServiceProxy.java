/*
 * Hands BinderProxyBase the remote IBinder together with DESCRIPTOR, the interface name that the
 * binder calls are tagged with.
 */
package app.cast;

import android.os.IBinder;

/** Client side of the remote display service; call 6 stops the remote display. */
public final class RemoteDisplayServiceProxy extends BinderProxyBase {
    public static final String DESCRIPTOR = "app.cast.RemoteDisplayService";

    public RemoteDisplayServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
