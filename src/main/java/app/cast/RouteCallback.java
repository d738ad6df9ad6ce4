/*
 * Binder interface, so every method call may cross into another process and can fail with
 * RemoteException.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The media router callbacks of the cast framework, as a binder interface. */
public interface RouteCallback extends IInterface {
    /**
     * The argument order differs between calls: here the Bundle comes last, while the removed,
     * changed, selected and unselected calls take it first, so check the order when implementing
     * or calling.
     */
    void onRouteAdded(String routeId, String otherRouteId, Bundle extras) throws RemoteException;

    void onRouteRemoved(Bundle extras, String routeId) throws RemoteException;

    void onRouteChanged(Bundle extras, String routeId) throws RemoteException;

    void onRouteSelected(Bundle extras, String routeId) throws RemoteException;

    void onRouteUnselected(Bundle extras, String routeId) throws RemoteException;

    void onRouteVolumeChanged(String routeId, int volume, Bundle extras) throws RemoteException;

    int getVolumeType() throws RemoteException;
}
