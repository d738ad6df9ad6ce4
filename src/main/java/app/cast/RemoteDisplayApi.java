/*
 * Declares one Play services API named CastRemoteDisplay.API. When a GoogleApiClient is built with
 * it, the anonymous builder creates a RemoteDisplayClient on the given looper, with the client's
 * settings, connection callbacks and failure listener. Because the options type is NoOptions,
 * adding this API takes no options argument.
 */
package app.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** The remote display API: a GoogleApiClient built with API gets a RemoteDisplayClient, and its operations run on it. */
public final class RemoteDisplayApi {
    /**
     * Shared by API and its builder; it identifies the RemoteDisplayClient instance among a
     * GoogleApiClient's clients.
     */
    public static final Api.ClientKey<RemoteDisplayClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("CastRemoteDisplay.API",
            new Api.AbstractClientBuilder<RemoteDisplayClient, Api.ApiOptions.NoOptions>() {
                @Override
                public RemoteDisplayClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
                    return new RemoteDisplayClient(context, looper, settings, callbacks, listener);
                }
            }, CLIENT_KEY);
}
