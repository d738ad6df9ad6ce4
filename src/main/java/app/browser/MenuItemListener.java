/*
 * Handles item clicks from the browser's overflow popup menu. Share sends the WebView's current
 * URL, with its title when present, through a system chooser. History and settings each replace
 * the browser sub-content container with a new fragment and add it to the back stack. Every click
 * returns true as handled, including ids it does not recognise.
 */
package app.browser;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentTransaction;

import com.fentalin.tcl.R;

import app.history.HistoryFragment;
import app.actions.ClearDataFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemListener
  implements android.widget.PopupMenu.OnMenuItemClickListener {
public final BrowserFragment owner;

public MenuItemListener(BrowserFragment owner) {
  this.owner = owner;
}

@Override
public final boolean onMenuItemClick(MenuItem item) {
  final BrowserFragment browserFragment = this.owner;

  Intrinsics.checkNotNullParameter(browserFragment, "this$0");
  final int itemId = item.getItemId();
  if (itemId == R.id.share) {
    final WebView ninjaWebView = browserFragment.ninjaWebView;
    if (ninjaWebView != null) {
      final String url = ninjaWebView.getUrl();
      final WebView webView = browserFragment.ninjaWebView;
      if (webView != null) {
        final String title = webView.getTitle();
        // getUrl can return null when no page is loaded; share is then skipped without any notice
        // to the user.
        if (url != null) {
          final Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_TEXT, url);
          if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
          }
          // The text/plain type lets any text-sharing app receive the URL. createChooser shows a
          // picker titled with the share string on every click instead of reusing a default app.
          intent.setType("text/plain");
          browserFragment.startActivity(Intent.createChooser(intent, browserFragment.getString(R.string.share)));
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
      throw null;
    }
  } else if (itemId == R.id.history) {
    final HistoryFragment historyFragment = new HistoryFragment();
    final FragmentTransaction fragmentTransaction =
            browserFragment.requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction();
    // The tagged back-stack entry lets Back return to the browser view.
    fragmentTransaction.replace(R.id.browser_subcontent, historyFragment, "HistoryFragment");
    fragmentTransaction.addToBackStack("HistoryFragment");
    fragmentTransaction.commit();
  } else if (itemId == R.id.settings) {
    final ClearDataFragment clearDataFragment = new ClearDataFragment();
    final FragmentTransaction fragmentTransaction =
            browserFragment.requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction();
    // The tag and back-stack name differ from the class name, so lookups by tag must use
    // "BrowserSettingsFragment".
    fragmentTransaction.replace(R.id.browser_subcontent, clearDataFragment, "BrowserSettingsFragment");
    fragmentTransaction.addToBackStack("BrowserSettingsFragment");
    fragmentTransaction.commit();
  }
  return true;
}
}
