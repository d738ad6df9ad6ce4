/*
 * Reaches the WebView APK's converter through the glue factory. The converter is cached in a
 * nested holder whose static instance is created on first access.
 */
package webviewsupport;

import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The WebView APK's provider, reached through the support library glue. */
public final class WebViewProviderHolder {
    private WebViewProviderHolder() {
    }

    /** Fetches the APK's converter of framework objects to boundary objects once, on first use. */
    public static final class ConverterHolder {
        /**
         * The JVM initializes this nested class only on first use and only once, even with
         * concurrent callers, so the factory is queried a single time.
         */
        public static final ConverterHolder INSTANCE = new ConverterHolder();
        public final WebkitToCompatConverterBoundaryInterface converter =
                WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter();
    }
}
