/*
 * A static-only helper that cannot be instantiated. It turns an invocation handler into an object
 * of the requested interface type by delegating to the support library's reflection utility.
 */
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** Casts an object of the WebView APK to the support library's boundary interface. */
public final class BoundaryInvoker {
    private BoundaryInvoker() {
    }

    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
