package app.registrar;

import app.devices.Logger;
import common.ServiceConnector;
import services.RegistrarCallbacks;
import services.ServiceConfig;
import services.ServiceRequest;

/**
 * Holds the removed-service arguments until the connector supplies a listener, then passes them
 * unchanged.
 */
public final class ServiceRemovedCallback implements ServiceConnector.Callback {
    public final ServiceConfig config;
    public final ServiceRequest request;
    public final String name;

    public ServiceRemovedCallback(ServiceRequest request, ServiceConfig config, String str) {
        this.request = request;
        this.config = config;
        this.name = str;
    }

    /**
     * The listener must be a RegistrarCallbacks.Listener, or the cast throws.
     */
    @Override
    public final void onConnected(Object listener) {
        ((RegistrarCallbacks.Listener) listener).onServiceRemoved(this.request, this.config, this.name);
    }

    /**
     * On failure only the code is logged, so the removal is never reported to a listener.
     */
    @Override
    public final void onConnectFailed(int i) {
        Logger.error("RegistrarService", "Failed to connect to service removed callback: " + i, null);
    }
}
