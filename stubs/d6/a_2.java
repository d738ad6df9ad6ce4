package d6;

import java.util.function.Function;

import org.apache.thrift.TException;

import w5.c_2;
import w5.f_2;

/**
 * Stand-in for the WhisperLink SDK's Connection (not served): b() connects to a service that the registrar
 * of this process knows (w5.g0_2) and gives the client that the factory makes for it; a() closes it.
 */
public class a_2<N, T> {
    private final f_2 device;
    private final c_2 description;
    private final Function<Object, T> factory;

    public a_2(f_2 device, c_2 description, Function<Object, T> factory) {
        this.device = device;
        this.description = description;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public N b() throws TException {
        return (N) factory.apply(device == null ? null : w5.g0_2.service(device, description));
    }

    // a call in this process holds nothing open
    public void a() {
    }
}
