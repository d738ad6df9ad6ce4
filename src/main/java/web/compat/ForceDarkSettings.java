package web.compat;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import boundary.BoundaryInvoker;
import webviewsupport.SupportedFeature;
import webviewsupport.WebViewProviderHolder;

/**
 * Applies force dark through the WebView support library boundary; holds no state and has only
 * static members.
 */
public final class ForceDarkSettings {
  /**
   * Applies the given force dark mode to the settings through the WebView support library
   * boundary. Throws if the framework and WebView APK do not support force dark.
   */
  @SuppressLint("NewApi")
  public static void setForceDark(
      WebSettings webSettings,
      int forceDark
  ) {
    // The feature check comes first, so an unsupported setup fails here with
    // UnsupportedOperationException and the converter is never reached.
    if (!SupportedFeature.FORCE_DARK.isSupported()) {
      throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
    // The framework settings are converted by the provider's converter and cast to the boundary
    // interface that carries setForceDark.
    final WebSettingsBoundaryInterface currentWebSettings =
        BoundaryInvoker.cast(WebSettingsBoundaryInterface.class,
            WebViewProviderHolder.ConverterHolder.INSTANCE.converter
                .convertSettings(webSettings));
    currentWebSettings.setForceDark(forceDark);
  }
}
