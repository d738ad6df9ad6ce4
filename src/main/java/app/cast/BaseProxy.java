/*
 * Calls to the remote binder follow one order: obtainData starts a parcel headed by the
 * descriptor, the caller writes the arguments, then transactVoid or transactWithReply sends it.
 * Both senders recycle the data parcel, so the caller must not touch it afterwards.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes each call into a parcel headed by the interface token and sends it. */
public abstract class BaseProxy implements IInterface {
    final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactVoid(int code, Parcel data) throws RemoteException {
        transactWithReply(code, data).recycle();
    }

    // the caller recycles the reply
    public final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking call that returns once the remote side has filled reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so the caller sees it
            // thrown from here.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
