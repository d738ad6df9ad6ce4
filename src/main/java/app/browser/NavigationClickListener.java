package app.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.renderer.RendererListFragment;
import purchase.PurchaseFragmentHuawei;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose owner type depends on switchId: 0 is the browser back button, 1 starts a
 * purchase, any other id dismisses the renderer list.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final int switchId;
  public final androidx.fragment.app.Fragment owner;

  public NavigationClickListener(androidx.fragment.app.Fragment owner,
          int switchId) {
    this.switchId = switchId;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (this.switchId) {
      case 0: {
        final BrowserFragment browserFragment = (BrowserFragment) owner;

        final int i = BrowserFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        // webView and binding are re-read on each use, and if either is unset the handler throws
        // an uninitialized-property exception rather than skipping.
        final WebView ninjaWebView = browserFragment.ninjaWebView;
        if (ninjaWebView != null) {
          // Goes back only when history allows it, but the arrow states are refreshed either way.
          if (ninjaWebView.canGoBack()) {
            final WebView webView = browserFragment.ninjaWebView;
            if (webView != null) {
              webView.goBack();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
              throw null;
            }
          }
          // Both arrows are re-read after navigating so their selected state matches the WebView.
          // For example, going back from the second of two pages selects forward and clears back.
          final BrowserBinding fragmentBrowserBinding = browserFragment.binding;
          if (fragmentBrowserBinding != null) {
            final ImageView imageView = fragmentBrowserBinding.browserForwardButton;
            final WebView webView2 = browserFragment.ninjaWebView;
            if (webView2 != null) {
              imageView.setSelected(webView2.canGoForward());
              final BrowserBinding fragmentBrowserBinding2 = browserFragment.binding;
              if (fragmentBrowserBinding2 != null) {
                final ImageView imageView2 = fragmentBrowserBinding2.browserBackButton;
                final WebView webView3 = browserFragment.ninjaWebView;
                if (webView3 != null) {
                  imageView2.setSelected(webView3.canGoBack());
                  return;
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
          throw null;
        }
      }
      case 1:
        final PurchaseFragmentHuawei purchaseFragmentHuawei2 = (PurchaseFragmentHuawei) owner;

        final int i_purchase = PurchaseFragmentHuawei.defaultCode2;
        Intrinsics.checkNotNullParameter(purchaseFragmentHuawei2, "this$0");
        purchaseFragmentHuawei2.launchPurchase();
        return;
      default:
        final RendererListFragment rendererListFragment = (RendererListFragment) owner;

        final boolean z_renderer = RendererListFragment.sPendingLoad;
        Intrinsics.checkNotNullParameter(rendererListFragment, "this$0");
        rendererListFragment.dismiss();
        return;
    }
  }
}
