/*
 * Sends with FLAG_ONEWAY and no reply parcel, so transact returns without waiting and no remote
 * exception reaches the caller. The data parcel is recycled even when sending throws.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A BaseProxy whose calls are one-way: sent without waiting for a reply. */
public abstract class BinderProxyBase extends BaseProxy {
    protected BinderProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainParcel() {
        return obtainData();
    }

    public final void transact(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
