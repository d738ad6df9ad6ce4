/*
 * deliver declares RemoteException, so callers must handle a failed cross-process call.
 */
package core;

import android.os.RemoteException;

/** A listener in another process. */
public interface RemoteListener {
    void deliver(Object value) throws RemoteException;
}
