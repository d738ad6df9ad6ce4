package d6;

import java.util.UUID;

import w5.c_2;
import w5.f_2;
import w5.g0_2;
import w5.h0_2;
import x5.h_2;
import x5.j_2;

/** Stand-in for the WhisperLink SDK's WhisperLinkUtil (not served). */
public final class n_2 {
    /** The uuid of this device. */
    public static final String localUuid = UUID.randomUUID().toString();

    private n_2() {
    }

    /** Whether the device is this one. */
    public static boolean q(f_2 device) {
        return localUuid.equals(device.k);
    }

    /** A callback server for the processors. */
    public static j_2 c(h_2[] processors) {
        return new j_2(processors);
    }

    /** A connection to the registrar of this process. */
    public static a_2<h0_2, g0_2> n() {
        return new a_2<>(null, null, service -> new g0_2());
    }

    /** The description of the service that the filter picks on its device, or null. */
    public static c_2 t(d6.h_2 filter) {
        return g0_2.description(filter.device, filter.a);
    }
}
