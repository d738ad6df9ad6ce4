package app.registrar;

import app.devices.Logger2;
import common.ServiceConnector;
import w5.c_2;
import w5.f_2;
import w5.q0_2;

/**
 * Holds the added-service arguments until the connector supplies a listener, then passes them
 * unchanged.
 */
public final class ServiceAddedCallback implements ServiceConnector.Callback {
    public final c_2 config;
    public final f_2 request;
    public final String name;

    public ServiceAddedCallback(f_2 request, c_2 config, String str) {
        this.request = request;
        this.config = config;
        this.name = str;
    }

    /**
     * The listener must be a registrar callback (q0_2.b_2), or the cast throws.
     */
    @Override
    public final void onConnected(Object listener) {
        ((q0_2.b_2) listener).W(this.request, this.config, this.name);
    }

    /**
     * On failure only the code is logged, and the listener never receives the event.
     */
    @Override
    public final void onConnectFailed(int i) {
        Logger2.error("RegistrarService", "Failed to connect to service added callback: " + i, null);
    }
}
