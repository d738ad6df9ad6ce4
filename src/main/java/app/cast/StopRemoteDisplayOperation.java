package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClient;

public final class StopRemoteDisplayOperation extends RemoteDisplayOperation {
    public StopRemoteDisplayOperation(RemoteDisplayApi remoteDisplayApi, GoogleApiClient apiClient) {
        super(remoteDisplayApi, apiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        GmsClient client = (RemoteDisplayClient) anyClient;
        StopRemoteDisplayCallback callback = new StopRemoteDisplayCallback(this);
        client.getClass();
        RemoteDisplayClient.LOGGER.d("stopRemoteDisplay");
        BinderProxyBase service = (RemoteDisplayServiceProxy) client.getService();
        Parcel parcel = service.obtainParcel();
        ParcelUtils.writeCallback(parcel, callback);
        service.transact(6, parcel);
    }
}
