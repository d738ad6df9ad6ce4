/*
 * Carries a device, its service description and an explorer id to a registrar listener once a
 * connection is made, reporting each as a service removal. A failed connection is only logged.
 */
package app.registrar;

import app.devices.Logger;
import common.ServiceConnector;
import services.RegistrarCallbacks;
import services.ServiceConfig;
import services.ServiceRequest;

public final class ServiceRemovedCallback implements ServiceConnector.Callback {
    public final ServiceConfig description;
    public final ServiceRequest device;
    public final String explorerId;

    public ServiceRemovedCallback(ServiceRequest device, ServiceConfig description, String explorerId) {
        this.device = device;
        this.description = description;
        this.explorerId = explorerId;
    }

    @Override
    public final void onConnected(Object listener) {
        ((RegistrarCallbacks.Listener) listener).onServiceRemoved(this.device, this.description, this.explorerId);
    }

    @Override
    public final void onConnectFailed(int reason) {
        // Only the reason code is logged; nothing is retried.
        Logger.error("RegistrarService", "Failed to connect to service removed callback: " + reason, null);
    }
}
