/*
 * Re-exposes the FORCE_DARK feature constant under this class, and the private constructor
 * prevents instances.
 */
package webviewsupport;

import androidx.webkit.internal.WebViewFeatureInternal;

/** The WebView features that the app checks: supported by the framework or by the WebView APK. */
public final class SupportedFeature {
    public static final WebViewFeatureInternal FORCE_DARK = WebViewFeatureInternal.FORCE_DARK;

    private SupportedFeature() {
    }
}
