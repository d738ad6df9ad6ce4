package services;

/** Stand-in for the WhisperLink SDK's RegistrarCb service (not served) as its registrar service names it. */
public final class RegistrarCallbacks {
    private RegistrarCallbacks() {
    }

    /** A registered callback: told each service added or removed, with the explorer that saw it. */
    public interface Listener {
        void onServiceAdded(ServiceRequest device, ServiceConfig description, String explorerId);

        void onServiceRemoved(ServiceRequest device, ServiceConfig description, String explorerId);
    }
}
