package w5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for the WhisperLink SDK's Registrar client and the registrar it talks to (not served): the one
 * registrar of this process keeps the devices that its explorers found, the services each offers and the
 * callbacks registered for their changes. A device (the TV stand-in) announces itself with addService.
 */
public final class g0_2 implements h0_2 {
    private static final Map<String, f_2> devices = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> services = new HashMap<>();
    private static final List<x5.b_2> callbacks = new ArrayList<>();

    public static synchronized void addService(f_2 device, c_2 description, Object service, String route) {
        device.x.put(route, new r0_2());
        devices.put(device.k, device);
        services.computeIfAbsent(device.k, k -> new HashMap<>()).put(description.a, service);
        for (x5.b_2 callback : callbacks) {
            ((q0_2.b_2) callback.z()).W(device, description, route);
        }
    }

    public static synchronized void removeService(f_2 device, c_2 description, String route) {
        device.x.remove(route);
        if (device.x.isEmpty()) {
            devices.remove(device.k);
            services.remove(device.k);
        }
        for (x5.b_2 callback : callbacks) {
            ((q0_2.b_2) callback.z()).R(device, description, route);
        }
    }

    /** The service that the device offers under the description's id. */
    public static synchronized Object service(f_2 device, c_2 description) throws TTransportException {
        Map<String, Object> offered = services.get(device.k);
        if (description == null || offered == null || !offered.containsKey(description.a)) {
            throw new TTransportException(TTransportException.NOT_OPEN, "No route to service on " + device.k);
        }
        return offered.get(description.a);
    }

    /** The description of the service that matches the filter, or null. */
    public static synchronized c_2 description(f_2 device, String sid) {
        Map<String, Object> offered = services.get(device.k);
        return offered != null && offered.containsKey(sid) ? new c_2(sid) : null;
    }

    @Override
    public void x(x5.b_2 callback) {
        synchronized (g0_2.class) {
            callbacks.add(callback);
        }
    }

    @Override
    public List<String> c() {
        return new ArrayList<>(Arrays.asList("inet", "cloud", "tcomm"));
    }

    @Override
    public void S(c_2 filter, List<String> explorers, boolean wait) {
        // The explorers of this process know their devices at once: each search completes now.
        synchronized (g0_2.class) {
            for (String explorer : explorers) {
                for (x5.b_2 callback : callbacks) {
                    ((q0_2.b_2) callback.z()).f(explorer);
                }
            }
        }
    }

    @Override
    public List<f_2> y(d6.i_2 filter) {
        synchronized (g0_2.class) {
            List<f_2> known = new ArrayList<>();
            for (f_2 device : devices.values()) {
                if (filter == null || services.get(device.k).containsKey(filter.a)) {
                    known.add(device);
                }
            }
            return known;
        }
    }
}
