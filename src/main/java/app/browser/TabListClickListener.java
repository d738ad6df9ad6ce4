/*
 * Routes a click to one of four owners chosen by switchId and casts owner to the type that branch
 * expects, so a mismatched owner throws ClassCastException on click. The browser branch puts
 * BrowserTabsFragment into the subcontent frame on the back stack, then pauses and resumes the
 * WebView. The tabs branch posts true to the view model's ready LiveData. The purchase branch
 * calls launchPurchase, and the default branch empties the search box and refreshes it.
 */
package app.browser;

import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.fentalin.tcl.R;

import app.browser2.BrowserTabsFragment;
import app.ui.screens.PurchaseFragment;
import kotlin.jvm.internal.Intrinsics;
import textfield.SearchBox;

/**
 * switchId picks the owner: 0 opens the tab list from the browser, 1 requests a new tab, 2 starts
 * a purchase, any other id clears a search box.
 */
public final class TabListClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; instances differ only by this id and their owner.
   */
  public final int switchId;
  public final Object owner;

  public TabListClickListener(int switchId, Object owner) {
    this.switchId = switchId;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (this.switchId) {
      case 0: {
        final BrowserFragment browserFragment = (BrowserFragment) owner;
        // A null owner gets through the cast but is stopped here with a NullPointerException,
        // before any fragment work.
        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        final BrowserTabsFragment browserTabsFragment = new BrowserTabsFragment();
        final LiveData liveData = browserFragment.getBrowserViewModel().getHistories();
        // The tabs screen opens only when the view model's tab list holds a value; a missing
        // LiveData or a null list skips the transaction.
        if ((liveData != null ? liveData.getValue() : null) != null) {
          final FragmentTransaction fragmentTransaction =
                  browserFragment.requireActivity()
                          .getSupportFragmentManager()
                          .beginTransaction();
          fragmentTransaction.replace(R.id.browser_subcontent, browserTabsFragment, "BrowserTabsFragment");
          // Pressing back pops this transaction and removes the tabs screen; the back-stack name
          // matches the fragment's tag.
          fragmentTransaction.addToBackStack("BrowserTabsFragment");
          fragmentTransaction.commit();
        }
        // The WebView is paused and resumed even when the tabs screen was not opened. Any
        // exception here, including the one for an unset webView, is printed and swallowed.
        try {
          final WebView ninjaWebView = browserFragment.ninjaWebView;
          if (ninjaWebView != null) {
            ninjaWebView.onPause();

            // The field is read again after onPause. A null value here leads to the
            // uninitialized-property exception, which the catch below takes.
            final WebView webView = browserFragment.ninjaWebView;
            if (webView == null) {
              Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
              throw null;
            }
            webView.onResume();
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
          throw null;
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
      }
      case 1: {
        final BrowserTabsFragment browserTabsFragment = (BrowserTabsFragment) owner;

        Intrinsics.checkNotNullParameter(browserTabsFragment, "this$0");
        // postValue hands the value to the main thread, so observers see it only after this click
        // returns, and this call works from any thread.
        browserTabsFragment.getBrowserViewModel().getReady().postValue(Boolean.TRUE);
        return;
      }
      case 2: {
        final PurchaseFragment purchaseFragment = (PurchaseFragment) owner;

        Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
        purchaseFragment.launchPurchase();
        return;
      }
      default: {
        final SearchBox searchBox = (SearchBox) owner;

        final EditText editText = searchBox.editText;
        // Without an edit text nothing happens and refreshState is not called.
        if (editText != null) {
          final Editable text = editText.getText();
          if (text != null) {
            // Clearing the existing Editable keeps the same text object, so watchers attached to
            // it still fire. A null Editable skips only the clearing, and refreshState still runs.
            text.clear();
          }
          searchBox.refreshState();
          return;
        }
        return;
      }
    }
  }

}
