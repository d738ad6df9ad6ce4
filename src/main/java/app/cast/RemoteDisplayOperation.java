/*
 * Every remote display call built on this class runs against RemoteDisplayApi.API on the given
 * client. If the call fails, the failure Status is itself the call's result.
 */
package app.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/** A call of the remote display API, run on its RemoteDisplayClient; its result is a Status. */
public abstract class RemoteDisplayOperation extends BaseImplementation.ApiMethodImpl<Status, Api.AnyClient> {
    protected RemoteDisplayOperation(RemoteDisplayApi remoteDisplayApi, GoogleApiClient apiClient) {
        super(RemoteDisplayApi.API, apiClient);
    }

    @Override
    protected Status createFailedResult(Status status) {
        // A Status already carries success or failure, so the failure status is handed back as it
        // is rather than wrapped.
        return status;
    }
}
