package w5;

import java.util.HashMap;

import org.apache.thrift.TBaseProcessor;

/** Stand-in for the WhisperLink SDK's RegistrarCb service (not served): the callbacks for service changes. */
public final class q0_2 {
    private q0_2() {
    }

    /** The callback interface (serviceAdded, serviceRemoved, searchComplete, discoveryComplete). */
    public interface b_2 {
        void W(f_2 device, w5.c_2 description, String explorerId);

        void R(f_2 device, w5.c_2 description, String explorerId);

        void f(String explorerId);

        void T(String explorerId);
    }

    /** The Thrift processor of the callbacks; in this process the registrar calls the listener itself. */
    public static class c_2<I extends b_2> extends TBaseProcessor<I> implements rf.e_2 {
        public c_2(I iface) {
            // The process map stays empty, so no Thrift call is dispatched, unlike generated
            // Thrift processors.
            super(iface, new HashMap<>());
        }
    }
}
