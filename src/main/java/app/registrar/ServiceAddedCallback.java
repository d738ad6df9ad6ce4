package app.registrar;

import app.devices.Logger;
import common.ServiceConnector;
import services.RegistrarCallbacks;
import services.ServiceConfig;
import services.ServiceRequest;

/**
 * Holds the added-service arguments until the connector supplies a listener, then passes them
 * unchanged.
 */
public final class ServiceAddedCallback implements ServiceConnector.Callback {
    public final ServiceConfig config;
    public final ServiceRequest request;
    public final String name;

    public ServiceAddedCallback(ServiceRequest request, ServiceConfig config, String str) {
        this.request = request;
        this.config = config;
        this.name = str;
    }

    /**
     * The listener must be a RegistrarCallbacks.Listener, or the cast throws.
     */
    @Override
    public final void onConnected(Object listener) {
        ((RegistrarCallbacks.Listener) listener).onServiceAdded(this.request, this.config, this.name);
    }

    /**
     * On failure only the code is logged, and the listener never receives the event.
     */
    @Override
    public final void onConnectFailed(int i) {
        Logger.error("RegistrarService", "Failed to connect to service added callback: " + i, null);
    }
}
