package h6;

import java.util.function.Function;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Stand-in for the WhisperPlay InstallService client (not served). It calls the service in this process
 * and, as a Thrift client does, answers a missing result with TApplicationException MISSING_RESULT.
 */
public class a_2 implements b_2 {
    private final b_2 service;

    public a_2(b_2 service) {
        this.service = service;
    }

    @Override
    public void b(String productId) throws TException {
        service.b(productId);
    }

    @Override
    public String a(String packageName) throws TException {
        String version = service.a(packageName);
        if (version == null) {
            throw new TApplicationException(TApplicationException.MISSING_RESULT,
                    "getInstalledPackageVersion failed: unknown result");
        }
        return version;
    }

    /** The client factory. */
    public static class a_3 implements Function<Object, a_2> {
        @Override
        public a_2 apply(Object service) {
            return new a_2((b_2) service);
        }
    }
}
