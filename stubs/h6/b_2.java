package h6;

import org.apache.thrift.TException;

/** Stand-in for the WhisperPlay InstallService interface (not served). */
public interface b_2 {
    /** Installs the product with this id. */
    void b(String productId) throws TException;

    /** The installed version of the package, "" when it is not installed. */
    String a(String packageName) throws TException;
}
