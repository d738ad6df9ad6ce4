package y5;

/**
 * Stand-in for the WhisperLink SDK's platform connection listener (not served): connected, disconnected,
 * connect failed, disconnect failed.
 */
public interface e_2 {
    void onConnected();

    void a();

    void b();

    void c();
}
