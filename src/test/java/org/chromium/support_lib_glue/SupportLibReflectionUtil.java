/*
 * Answers every call by method name through one InvocationHandler, which stands in for the WebView
 * side of the support library. Feature queries report only FORCE_DARK, and the lookups for the
 * converter and the settings conversion return the same handler, so calls on the converted
 * settings land in the same switch.
 */
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Test double of a WebView APK's support library glue: it offers force dark, and its settings record the mode set. */
public final class SupportLibReflectionUtil {
    /**
     * Holds the last mode passed to setForceDark. It stays null until a call arrives, and it is
     * shared across all tests in the run.
     */
    public static Integer forceDark;

    private SupportLibReflectionUtil() {
    }

    public static InvocationHandler createWebViewProviderFactory() {
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                switch (method.getName()) {
                    case "getSupportedFeatures":
                        return new String[] {"FORCE_DARK"};
                    case "getWebkitToCompatConverter":
                    case "convertSettings":
                        return this;
                    case "setForceDark":
                        forceDark = (Integer) args[0];
                        return null;
                    default:
                        // Any method not listed fails at once, so an unexpected WebView call
                        // surfaces as an exception.
                        throw new UnsupportedOperationException(method.getName());
                }
            }
        };
    }
}
