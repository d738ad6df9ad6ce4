/*
 * Sends the stop request for remote display over the client's service proxy, passing a callback
 * bound to this operation.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class StopRemoteDisplayOperation extends RemoteDisplayOperation {
    public StopRemoteDisplayOperation(RemoteDisplayApi remoteDisplayApi, GoogleApiClient apiClient) {
        super(remoteDisplayApi, apiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        RemoteDisplayClient client = (RemoteDisplayClient) anyClient;
        StopRemoteDisplayCallback callback = new StopRemoteDisplayCallback(this);
        // This throws NullPointerException if no client was supplied, before anything is logged or
        // sent.
        client.getClass();
        RemoteDisplayClient.LOGGER.d("stopRemoteDisplay");
        RemoteDisplayServiceProxy service = client.getService();
        Parcel parcel = service.obtainParcel();
        // The callback must be written into the parcel before transact sends it under request code
        // 6.
        ParcelUtils.writeCallback(parcel, callback);
        service.transact(6, parcel);
    }
}
