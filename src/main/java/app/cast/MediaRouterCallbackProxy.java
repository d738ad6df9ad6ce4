/*
 * Binder proxy for the media-router callback interface named in the constructor. Each callback
 * writes its arguments into a parcel from obtainData in a fixed order and sends it under its own
 * transaction code; getVolumeType sends an empty request and reads one int from the reply. The
 * parcel order and codes, not the Java parameter order, must match what the remote side reads.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends BaseProxy implements RouteCallback {
    public MediaRouterCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }

    @Override
    public final void onRouteAdded(String routeId, String otherRouteId, Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        // Written as routeId, otherRouteId, then extras; the receiver must read in that order.
        data.writeString(routeId);
        data.writeString(otherRouteId);
        ParcelUtils.writeTypedObject(data, extras);
        // Added uses code 8, removed 2, changed 3, selected 1, unselected 4, volume 6, volume type
        // 7.
        transactVoid(8, data);
    }

    @Override
    public final void onRouteRemoved(Bundle extras, String routeId) throws RemoteException {
        Parcel data = obtainData();
        // routeId goes first even though extras is the first parameter.
        data.writeString(routeId);
        ParcelUtils.writeTypedObject(data, extras);
        transactVoid(2, data);
    }

    @Override
    public final void onRouteChanged(Bundle extras, String routeId) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(routeId);
        ParcelUtils.writeTypedObject(data, extras);
        transactVoid(3, data);
    }

    @Override
    public final void onRouteSelected(Bundle extras, String routeId) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(routeId);
        ParcelUtils.writeTypedObject(data, extras);
        transactVoid(1, data);
    }

    @Override
    public final void onRouteUnselected(Bundle extras, String routeId) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(routeId);
        ParcelUtils.writeTypedObject(data, extras);
        transactVoid(4, data);
    }

    @Override
    public final void onRouteVolumeChanged(String routeId, int volume, Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(routeId);
        ParcelUtils.writeTypedObject(data, extras);
        // Volume is written last, after extras, unlike its place among the parameters.
        data.writeInt(volume);
        transactVoid(6, data);
    }

    @Override
    public final int getVolumeType() throws RemoteException {
        // The request carries no arguments, only the parcel obtainData supplies.
        Parcel reply = transactWithReply(7, obtainData());
        int volumeType = reply.readInt();
        // The int is copied out before recycling, since the parcel must not be read after recycle.
        reply.recycle();
        return volumeType;
    }
}
