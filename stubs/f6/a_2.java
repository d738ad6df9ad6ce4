package f6;

/** Stand-in for the WhisperPlay install SDK's discovery controller (not served). */
public final class a_2 {
    private a_2() {
    }

    /** The discovery listener: an install service was discovered (a) or lost (b). */
    public interface a_3 {
        void a(b_2 service);

        void b(b_2 service);
    }
}
