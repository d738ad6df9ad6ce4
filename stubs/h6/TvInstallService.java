package h6;

import java.util.HashMap;
import java.util.Map;

import com.amazon.whisperplay.service.install.InstallException;

import w5.c_2;
import w5.f_2;
import w5.g0_2;

/**
 * Stand-in for the install service on the TV (a device, not rebuilt): it offers products from its store,
 * keeps what was installed and answers versions from that. start() announces it to the registrar.
 */
public class TvInstallService implements b_2 {
    public final f_2 device;
    public final c_2 description = new c_2("amzn.wp.install");
    private final Map<String, String[]> store = new HashMap<>();
    private final Map<String, String> installed = new HashMap<>();

    public TvInstallService(String uuid, String name) {
        device = new f_2(uuid, name);
    }

    /** Puts a product in the store: installing it installs this package version. */
    public void offer(String productId, String packageName, String version) {
        store.put(productId, new String[] {packageName, version});
    }

    public void start(String route) {
        g0_2.addService(device, description, this, route);
    }

    public void stop(String route) {
        g0_2.removeService(device, description, route);
    }

    @Override
    public synchronized void b(String productId) throws InstallException {
        String[] product = store.get(productId);
        if (product == null) {
            throw new InstallException("Unknown product " + productId);
        }
        installed.put(product[0], product[1]);
    }

    @Override
    public synchronized String a(String packageName) {
        return installed.getOrDefault(packageName, "");
    }
}
