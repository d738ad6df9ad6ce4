package common;

/** Stand-in for the WhisperLink SDK's Connection (not served): only its connect-complete handler. */
public final class ServiceConnector {
    private ServiceConnector() {
    }

    /** Told the connected client (the callback listener) or the reason the connection failed. */
    public interface Callback {
        void onConnected(Object client);

        void onConnectFailed(int reason);
    }
}
