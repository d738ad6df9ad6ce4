package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Test double of a WebView APK's support library glue: its settings record the force dark mode set. */
public final class SupportLibReflectionUtil {
    public static Integer forceDark;

    private SupportLibReflectionUtil() {
    }

    public static InvocationHandler createWebViewProviderFactory(InvocationHandler supportLibrary) {
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                switch (method.getName()) {
                    case "getWebkitToCompatConverter":
                    case "convertSettings":
                        return this;
                    case "setForceDark":
                        forceDark = (Integer) args[0];
                        return null;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            }
        };
    }
}
