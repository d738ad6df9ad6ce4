/*
 * Handles clicks for four screens keyed by switchId, casting owner to the fragment that branch
 * expects. Case 0 steps the browser WebView forward and refreshes the back and forward buttons,
 * case 1 opens a subscriptions page, and case 2 shows the terms page through the purchase
 * fragment. Any other value restarts renderer discovery. It clears stored renderers, initialises
 * DlnaControllerHolder, starts WifiStateMonitor and sets up the service holder and registry. It
 * then swaps the refresh button for a spinner and schedules endRescan after 15 seconds.
 */
package app.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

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
import kotlin.jvm.internal.Intrinsics;

public final class ForwardClickListener implements View.OnClickListener {
  /**
   * 0, 1 and 2 pick fixed branches; any other value runs the renderer rescan.
   */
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

        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        final WebView ninjaWebView = browserFragment.ninjaWebView;
        if (ninjaWebView != null) {
          // goForward is called only when there is history ahead; the button states are refreshed
          // either way.
          if (ninjaWebView.canGoForward()) {
            final WebView webView = browserFragment.ninjaWebView;
            if (webView != null) {
              webView.goForward();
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
              // Each arrow is marked selected exactly when the WebView can still move that way.
              // After reaching the newest page, the forward button is deselected and the back
              // button stays selected.
              forwardButton.setSelected(forwardWebView.canGoForward());
              final BrowserBinding backBinding = browserFragment.binding;
              if (backBinding != null) {
                final ImageView backButton = backBinding.browserBackButton;
                final WebView backWebView = browserFragment.ninjaWebView;
                if (backWebView != null) {
                  backButton.setSelected(backWebView.canGoBack());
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
              // Each null check throws UninitializedPropertyAccessException, so the throw null
              // that follows it never runs.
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

        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // ACTION_VIEW on an https URI hands the page to whichever app the system resolves for web
        // links.
        final Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions"));
        aboutFragment.startActivity(intent);
        return;
      }
      case 2: {
        purchase.PurchaseFragment purchaseFragment = (purchase.PurchaseFragment) owner;

        Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");

        final String title = purchaseFragment.getResources().getString(
                R.string.terms_amp_conditions);
        // Throws NullPointerException if the resource lookup came back null, before the title is
        // passed on.
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        purchaseFragment.showWebPage("http://company.example/terms-of-use", title);
        return;
      }
      default: {
        final RendererListFragment rendererListFragment = (RendererListFragment) owner;

        Intrinsics.checkNotNullParameter(rendererListFragment, "this$0");
        // Every renderer collection is cleared before scanning: the fragment's lists, the device
        // manager lists and the renderer manager's discovered, connected and pending sets. This
        // keeps results from the earlier scan out of the new one.
        rendererListFragment.rendererList.clear();
        rendererListFragment.otherRendererList.clear();
        DeviceManager.validRenderers.clear();
        DeviceManager.otherRenderers.clear();

        final RendererManager rendererManager = RendererManager.getInstance();
        rendererManager.discovered.clear();
        rendererManager.connected.clear();
        rendererManager.pending.clear();
        DlnaControllerHolder.getInstance();
        DlnaControllerHolder.getInstance();
        // getActivity returns null when the fragment is not attached, and that null would then be
        // passed to init and the monitor and registry constructors.
        DlnaControllerHolder.init(rendererListFragment.getActivity(), true);

        final FragmentActivity activity = rendererListFragment.getActivity();
        // WifiStateMonitor is created from the activity only if absent, then started on every
        // rescan.
        if (WifiStateMonitor.instance == null) {
          WifiStateMonitor.instance = new WifiStateMonitor(activity);
        }
        WifiStateMonitor.instance.start();

        final FragmentActivity serviceActivity = rendererListFragment.getActivity();
        // DlnaServiceHolder is always replaced with one for the current activity, while
        // DeviceRegistry keeps the first instance it was given.
        DlnaServiceHolder.instance = new DlnaServiceHolder(serviceActivity);
        if (DeviceRegistry.instance == null) {
          DeviceRegistry.instance = new DeviceRegistry(serviceActivity);
        }
        Tracker.track(null, 5);


        final FragmentRendererListBinding binding = rendererListFragment.binding;
        if (binding != null) {
          // The refresh button is hidden and the progress spinner shown while the scan runs, so
          // the button cannot be clicked during that time.
          binding.refreshButton.setVisibility(View.GONE);
          final FragmentRendererListBinding progressBinding = rendererListFragment.binding;

          if (progressBinding != null) {
            progressBinding.progressCircular.setVisibility(View.VISIBLE);

            // new Handler() binds to the Looper of the clicking thread. The posted endRescan is
            // not stored anywhere, so it cannot be cancelled and runs 15000 ms later even if the
            // fragment has gone away meanwhile.
            new Handler().postDelayed(rendererListFragment::endRescan, 15000L);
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
