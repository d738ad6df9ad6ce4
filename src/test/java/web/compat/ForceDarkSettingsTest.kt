/*
 * Drives ForceDarkSettings.setForceDark against a fake WebView provider whose class loader is the
 * test's own, so the androidx.webkit call lands in the test glue's SupportLibReflectionUtil and
 * records FORCE_DARK_ON. Once FORCE_DARK is dropped from the library's cached WebView feature set,
 * the next call must throw UnsupportedOperationException and leave that record unchanged.
 */
package web.compat

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewFactoryProvider
import java.lang.reflect.Proxy
import org.chromium.support_lib_glue.SupportLibReflectionUtil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ForceDarkSettingsTest {
    @Test
    fun appliesForceDarkThroughTheWebViewBoundary() {
        val settings = WebView(RuntimeEnvironment.getApplication()).settings
        // The installed WebView: its class loader holds the test's support library glue.
        val loader = javaClass.classLoader
        // ShadowWebView hands out this static provider. Every method but getWebViewClassLoader
        // answers null, so the code under test must ask the provider for nothing else.
        ReflectionHelpers.setStaticField(ShadowWebView::class.java, "webViewFactoryProvider",
            Proxy.newProxyInstance(loader, arrayOf(WebViewFactoryProvider::class.java)) { _, method, _ ->
                if (method.name == "getWebViewClassLoader") loader else null
            })
        ForceDarkSettings.setForceDark(settings, WebSettings.FORCE_DARK_ON)
        assertEquals(WebSettings.FORCE_DARK_ON, SupportLibReflectionUtil.forceDark)
        // a WebView APK without the feature (the library reads its list once per process)
        ReflectionHelpers.getStaticField<MutableSet<String>>(Class.forName("androidx.webkit.internal.WebViewFeatureInternal\$LAZY_HOLDER"), "WEBVIEW_APK_FEATURES").remove("FORCE_DARK")
        assertThrows(UnsupportedOperationException::class.java) { ForceDarkSettings.setForceDark(settings, WebSettings.FORCE_DARK_OFF) }
        assertEquals(WebSettings.FORCE_DARK_ON, SupportLibReflectionUtil.forceDark)
    }
}
