package app.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentalin.tcl.R;

import about.AboutFragment;
import app.renderer.RendererListFragment;
import app.databinding.FragmentRendererListBinding;
import app.devices.RendererManager;
import app.devices.Tracker;
import dlna.DeviceRegistry;
import dlna.DlnaControllerHolder;
import dlna.DlnaServiceHolder;
import dlna.WifiStateMonitor;
import app.devices.DeviceManager;
import purchase.PurchaseFragmentHuawei;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens, where switchId picks the owner: 0 browser forward
 * button, 1 subscription link on the About screen, 2 terms page, any other id a full renderer
 * rescan.
 */
public final class ForwardClickListener implements View.OnClickListener {
  public final int switchId;
  public final Fragment owner;

  public ForwardClickListener(Fragment owner, int switchId) {
    this.switchId = switchId;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (this.switchId) {
      case 0: {
        final BrowserFragment browserFragment = (BrowserFragment) owner;

        int i = BrowserFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        final WebView ninjaWebView = browserFragment.ninjaWebView;
        if (ninjaWebView != null) {
          // Mirrors the back handler. It moves forward only if possible, then refreshes both
          // arrows. For example, after moving forward to the last page, forward clears and back is
          // selected.
          if (ninjaWebView.canGoForward()) {
            final WebView webView = browserFragment.ninjaWebView;
            if (webView != null) {
              webView.goForward();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
              throw null;
            }
          }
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
      case 1: {
        final AboutFragment aboutFragment = (AboutFragment) owner;

        int i_infoFragment = AboutFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // Opens the store's subscription management page in whichever app handles VIEW for it.
        final Intent intent = new Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/account/subscriptions"));
        aboutFragment.startActivity(intent);
        return;
      }
      case 2: {
        purchase.PurchaseFragment purchaseFragmentHuawei2_hel = (purchase.PurchaseFragment) owner;

        final int i_purchasePhel = PurchaseFragmentHuawei.defaultCode2;
        Intrinsics.checkNotNullParameter(purchaseFragmentHuawei2_hel, "this$0");

        // The localized title is checked non-null before it is passed to showWebPage along with
        // the terms URL.
        final String string = purchaseFragmentHuawei2_hel.getResources().getString(
                R.string.terms_amp_conditions);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        purchaseFragmentHuawei2_hel.showWebPage("http://company.example/terms-of-use", string);
        return;
      }
      default: {
        final RendererListFragment rendererListFragment = (RendererListFragment) owner;

        final boolean z = RendererListFragment.sPendingLoad;
        Intrinsics.checkNotNullParameter(rendererListFragment, "this$0");
        // Every renderer collection is cleared before scanning: the fragment's lists, the device
        // manager lists and the data store's discovered, connected and pending sets. This keeps
        // results from the earlier scan out of the new one.
        rendererListFragment.rendererList.clear();
        rendererListFragment.otherRendererList.clear();
        DeviceManager.validRenderers.clear();
        DeviceManager.otherRenderers.clear();

        final RendererManager e2 = RendererManager.getInstance();
        e2.discovered.clear();
        e2.connected.clear();
        e2.pending.clear();
        DlnaControllerHolder.getInstance();
        DlnaControllerHolder.getInstance();
        DlnaControllerHolder.init(rendererListFragment.getActivity(), true);

        final FragmentActivity activity = rendererListFragment.getActivity();
        // PreferenceStore is created from the activity only if absent, then reset on every rescan.
        if (WifiStateMonitor.instance == null) {
          WifiStateMonitor.instance = new WifiStateMonitor(activity);
        }
        final WifiStateMonitor sharedPref = WifiStateMonitor.instance;
        sharedPref.start();

        final FragmentActivity activity1 = rendererListFragment.getActivity();
        // ContextHolder is always replaced with the current activity, while LazyContextHolder
        // keeps the first instance it was given.
        DlnaServiceHolder.instance = new DlnaServiceHolder(activity1);
        if (DeviceRegistry.instance == null) {
          DeviceRegistry.instance = new DeviceRegistry(activity1);
        }
        Tracker.track(null, 5);


        final FragmentRendererListBinding fragmentRendererListBinding = rendererListFragment.binding;
        if (fragmentRendererListBinding != null) {
          ((FrameLayout) fragmentRendererListBinding.refreshButton).setVisibility(8);
          final FragmentRendererListBinding fragmentRendererListBinding2 = rendererListFragment.binding;

          if (fragmentRendererListBinding2 != null) {
            final ProgressBar progressBar = (ProgressBar) fragmentRendererListBinding2.progressCircular;
            progressBar.setVisibility(0);

            // The delayed task goes to a Handler bound to the calling thread's Looper and runs
            // 15000 ms (15 s) later.
            new android.os.Handler().postDelayed(rendererListFragment::endRescan, 15000L);
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
    }
  }
}
