/*
 * Turns registrar service events into discovery callbacks. A device counts only when n_2.q returns
 * false for it and the service description id matches installServiceType. Such a device is wrapped
 * in a new RemoteInstaller and handed to RegistrarController.discoveryCallback: through a when it
 * is added and through b when it is removed. RegistrarController builds one instance when the
 * platform connects, then finds it again to register it with the registrar. Search and discovery
 * completion are only logged.
 */
package app.install;

import android.util.Log;

import d6.n_2;

import g3.h_2$a;

import w5.c_2;
import w5.f_2;
import w5.q0_2;

public final class InstallListener extends x5.b_2 implements q0_2.b_2 {
    /**
     * Static and assigned in the constructor, so W and R match nothing before the first listener
     * is built, since equals(null) is false.
     */
    public static String installServiceType;

    public InstallListener() {
        installServiceType = "amzn.wp.install";
    }

    @Override
    public final rf.e_2 s() {
        Log.d("InstallServiceListener", "RegistrarCb: create install processor");
        return new q0_2.c_2<>(this);
    }

    @Override
    public final void W(f_2 device, c_2 description, String explorerId) {
        if (!n_2.q(device)) {
            if (description.a.equals(installServiceType)) {
                // Additions seen through the "tcomm" explorer are ignored, while R reports
                // removals from any explorer.
                if (!explorerId.equals("tcomm")) {
                    Log.d("InstallServiceListener",
                            "RegistrarCb: install service added - " + device.k + " [" + explorerId + "]");
                    if (RegistrarController.discoveryCallback != null) {
                        // A failing client callback is logged, so the exception does not leave W.
                        try {
                            ((h_2$a) RegistrarController.discoveryCallback).a(new RemoteInstaller(device));
                        } catch (Exception e) {
                            Log.e("g6.f", "Exception in client discovery callback", e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void R(f_2 device, c_2 description, String explorerId) {
        if (!n_2.q(device)) {
            if (description.a.equals(installServiceType)) {
                Log.d("InstallServiceListener", "RegistrarCb: install route removed - " + device.k + " ["
                        + explorerId + "] remain routes" + device.x.toString());
                if (RegistrarController.discoveryCallback != null) {
                    // A fresh RemoteInstaller still equals the one passed on addition, because
                    // equality and hashCode use only device.k.
                    try {
                        ((h_2$a) RegistrarController.discoveryCallback).b(new RemoteInstaller(device));
                    } catch (Exception e) {
                        Log.e("g6.f", "Exception in client discovery (removed) callback", e);
                    }
                }
            }
        }
    }

    @Override
    public final void f(String explorerId) {
        Log.d("InstallServiceListener", "RegistrarCb: search install complete");
    }

    @Override
    public final void T(String explorerId) {
        Log.d("InstallServiceListener", "RegistrarCb: install discovery complete");
    }

    @Override
    public final Object z() {
        return this;
    }
}
