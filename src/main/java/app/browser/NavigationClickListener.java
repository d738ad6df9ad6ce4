/*
 * Handles clicks for three screens chosen by switchId, with owner cast to the matching fragment.
 * Case 0 moves the browser WebView back and refreshes the back and forward buttons, case 1 starts
 * the purchase flow, and any other value dismisses the renderer list. The back branch mirrors the
 * forward branch of ForwardClickListener. It re-reads binding and ninjaWebView from the fragment
 * at each step and throws UninitializedPropertyAccessException if either is still null.
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.renderer.RendererListFragment;
import purchase.PurchaseFragmentHuawei;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
  /**
   * 0 and 1 are fixed; any other value dismisses the renderer list.
   */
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

        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        final WebView ninjaWebView = browserFragment.ninjaWebView;
        if (ninjaWebView != null) {
          // goBack runs only when there is history behind; otherwise the click still refreshes the
          // button states.
          if (ninjaWebView.canGoBack()) {
            final WebView webView = browserFragment.ninjaWebView;
            if (webView != null) {
              webView.goBack();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
              throw null;
            }
          }
          final BrowserBinding binding = browserFragment.binding;
          if (binding != null) {
            final ImageView forwardButton = binding.browserForwardButton;
            final WebView forwardWebView = browserFragment.ninjaWebView;
            if (forwardWebView != null) {
              // Both buttons are selected exactly when their direction is available. For example,
              // going back from the second of two pages leaves back deselected and forward
              // selected.
              forwardButton.setSelected(forwardWebView.canGoForward());
              final BrowserBinding backBinding = browserFragment.binding;
              if (backBinding != null) {
                final ImageView backButton = backBinding.browserBackButton;
                final WebView backWebView = browserFragment.ninjaWebView;
                if (backWebView != null) {
                  backButton.setSelected(backWebView.canGoBack());
                  return;
                } else {
                  // The exception is thrown by the call above, so the throw null never runs.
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
        final PurchaseFragmentHuawei purchaseFragmentHuawei = (PurchaseFragmentHuawei) owner;

        Intrinsics.checkNotNullParameter(purchaseFragmentHuawei, "this$0");
        // This listener only forwards the click; the purchase itself is started by the fragment.
        purchaseFragmentHuawei.launchPurchase();
        return;
      default:
        final RendererListFragment rendererListFragment = (RendererListFragment) owner;

        Intrinsics.checkNotNullParameter(rendererListFragment, "this$0");
        rendererListFragment.dismiss();
        return;
    }
  }
}
