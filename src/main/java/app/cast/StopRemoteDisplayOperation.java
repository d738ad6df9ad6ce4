package app.cast;

import android.os.Parcel;

import common.ServiceClient;

public final class StopRemoteDisplayOperation extends RemoteDisplayOperation {
    public StopRemoteDisplayOperation(RemoteDisplayApi remoteDisplayApi, com.google.android.gms.common.api.c_2 apiClient) {
        super(remoteDisplayApi, apiClient);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a_2.b_2 anyClient) {
        ServiceClient client = (RemoteDisplayClient) anyClient;
        StopRemoteDisplayCallback callback = new StopRemoteDisplayCallback(this);
        client.getClass();
        RemoteDisplayClient.LOGGER.d("stopRemoteDisplay");
        BinderProxyBase service = (RemoteDisplayServiceProxy) client.getService();
        Parcel parcel = service.obtainParcel();
        ParcelUtils.writeCallback(parcel, callback);
        service.transact(6, parcel);
    }
}
