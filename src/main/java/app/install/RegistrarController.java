/*
 * Static wiring between the platform connection and device discovery. When listener's onConnected
 * fires, a runnable posted through m_2.c builds a callback handler holding one InstallListener,
 * starts it with q, and then calls initRegistrar. initRegistrar registers that listener with the
 * registrar and starts a search over the explorers other than "tcomm". It also reports each device
 * the registrar already lists through discoveryCallback, which InstallListener uses as well. The
 * registration step runs under lock.
 */
package app.install;

import android.util.Log;

import d6.i_2;
import d6.m_2;
import d6.n_2;

import g3.h_2$a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

import w5.f_2;
import w5.g0_2;
import w5.h0_2;
import w5.r0_2;

import x5.h_2;
import x5.j_2;

import y5.e_2;

public final class RegistrarController {

    public static i_2 serviceFilter;
    public static Object lock;
    public static f6.a_2.a_3 discoveryCallback;
    public static j_2 handler;
    public static final e_2 listener;

    static {
        lock = new Object();
        listener = new e_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                if (discoveryCallback != null) {
                    try {
                        Log.d("FlingController", "discoveryFailure");
                    } catch (Exception ex) {
                        Log.e("g6.f", "Exception in client discovery failure callback", ex);
                    }
                }
            }

            @Override
            public void c() {
            }

            @Override
            public void onConnected() {
                m_2.c("TagUnset", new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("g6.f", "WhisperLinkPlatform connected");
                            // The handler must exist before initRegistrar runs, because
                            // initRegistrar looks up the listener in handler.A and only logs an
                            // error when handler is null.
                            handler = n_2.c(new h_2[]{
                                    new InstallListener()
                            });
                            Log.i("g6.f", "WhisperLinkPlatform connected - start callback handler");
                            handler.q();
                            Log.i("g6.f", "WhisperLinkPlatform connected - init registrarListener");
                            initRegistrar();
                        } catch (Exception e) {
                            Log.e("g6.f", "Exception: ", e);
                        }
                    }
                });
            }
        };
    }

    public static void initRegistrar() {
        // Declared outside the try so the finally block can call a() on it whenever n_2.n()
        // returned one, including after a TException.
        d6.a_2<h0_2, g0_2> registrar = null;
        try {
            registrar = n_2.n();
            h0_2 registrarClient = registrar.b();
            if (handler != null) {
                InstallListener registrarListener;
                synchronized (lock) {
                    registrarListener = null;
                    for (h_2 listener : handler.A) {
                        // An exact class comparison picks out the InstallListener created in
                        // onConnected from the handler's listeners.
                        if (listener.getClass() == InstallListener.class) {
                            registrarListener = (InstallListener) listener;
                            break;
                        }
                    }
                    registrarClient.x(registrarListener.Z());
                    Log.i("g6.f", "initRegistrarListener - searchAll");

                    List<String> explorers = registrarClient.c();
                    // A null explorer list becomes an empty one, so S always receives a list.
                    if(explorers != null) {
                        explorers.remove("tcomm");
                    } else {
                        explorers = new ArrayList<>();
                    }
                    registrarClient.S(null, explorers, false);
                    // Reports devices the registrar already lists, in addition to the additions
                    // that InstallListener.W reports.
                    ArrayList<f_2> newDevices = findDevices(registrarClient, serviceFilter);
                    for (f_2 newDevice : newDevices) {
                        // A failing callback for one device is logged, and the loop goes on with
                        // the rest.
                        try {
                            ((h_2$a) discoveryCallback).a(new RemoteInstaller(newDevice));
                        } catch (Exception ex) {
                            Log.e("g6.f", "Exception in client discovery callback", ex);
                        }
                    }
                    Log.i("g6.f", "Number of initial devices supporting:" + newDevices.size());
                }
            } else {
                Log.e("g6.f", "initRegistrar - CallbackHandler was null");
            }
        } catch (TException ex) {

            // Only TException is caught here; registrar.a() still runs in finally.
            Log.e("g6.f", "TException connecting to registrar", ex);
        } finally {
            if (registrar != null) {
                registrar.a();
            }
        }
    }

    /**
     * Keeps the devices from client.y(filter) that have a route other than a lone "cloud" one. For
     * example, a routes map holding only "cloud" is dropped. A map with "cloud" and one other key
     * has size 2 and is kept. A device with null or empty routes is dropped because filtered
     * starts as true.
     */
    public static ArrayList<f_2> findDevices(h0_2 client, i_2 filter) {
        List<f_2> devices = client.y(filter);
        ArrayList<f_2> result = new ArrayList<>();

        for (f_2 device : devices) {
            boolean filtered = true;

            Map<String, r0_2> routes = null;
            if (device.x != null) {
                routes = device.x;

                Log.d("g6.f", "device=" + device.k + " routes=" + routes.keySet().toString());
                if (routes.size() > 0) {
                    filtered = false;
                    // Filter devices with only a cloud route
                    if ((routes.containsKey("cloud")) && (routes.size() == 1)) {
                        filtered = true;
                    }
                }
            }

            if (!filtered) {
                result.add(device);
            }

        }

        return result;
    }
}
