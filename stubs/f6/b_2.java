package f6;

import java.util.concurrent.Future;

/** Stand-in for the WhisperPlay install SDK's RemoteInstallService (not served). */
public interface b_2 {
    /** The unique identifier. */
    String b();

    String getName();

    /** The installed package version. */
    a_2<String> a();

    /** Installs the product. */
    a_2<Void> c();

    /** A future whose listener (c) is told once it is done. */
    interface a_2<T> extends Future<T> {
        void c(b_3<T> listener);
    }

    interface b_3<T> {
        void a(Future<T> future);
    }
}
