package x5;

/** Stand-in for the WhisperLink SDK's WPServer (not served): serves its processors' callbacks. */
public class j_2 {
    public final h_2[] A;

    public j_2(h_2[] processors) {
        A = processors;
    }

    /** Starts serving; in this process the registrar reaches the callbacks directly, so nothing listens. */
    public void q() {
    }
}
