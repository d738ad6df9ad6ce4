/*
 * Loads the trimmed text of the browser address bar into the fragment's WebView when an editor
 * action fires on the bar, whatever its action id. It returns false, so the action is not reported
 * as consumed, and it throws UninitializedPropertyAccessException if binding or ninjaWebView is
 * still null.
 */
package app.browser;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener
  implements android.widget.TextView.OnEditorActionListener {
public final BrowserFragment owner;

public EditorActionListener(BrowserFragment owner) {
  this.owner = owner;
}

@Override
public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
  final BrowserFragment browserFragment = this.owner;
  Intrinsics.checkNotNullParameter(browserFragment, "this$0");
  final BrowserBinding binding = browserFragment.binding;
  if (binding != null) {
    final String text = binding.browserAddressBar.getText().toString();
    // Strip leading and trailing characters up to and including the space character
    int end = text.length() - 1;
    int start = 0;
    // startFound switches the loop from advancing start to retreating end, and one charAt test
    // reads whichever index is active. For example, "  a.b " gives start 2 and end 4, so url is
    // "a.b". For empty or all-blank text, start ends at end + 1, so an empty url is passed to
    // loadUrl.
    boolean startFound = false;
    while (start <= end) {
      final boolean blank = text.charAt(startFound ? end : start) <= ' ';
      if (!startFound) {
        if (!blank) {
          startFound = true;
        } else {
          start++;
        }
      } else {
        if (!blank) {
          break;
        }
        end--;
      }
    }
    final String url = text.subSequence(start, end + 1).toString();
    final WebView ninjaWebView = browserFragment.ninjaWebView;
    if (ninjaWebView != null) {
      ninjaWebView.loadUrl(url);
      return false;
    }
    Intrinsics.throwUninitializedPropertyAccessException("ninjaWebView");
    throw null;
  }
  Intrinsics.throwUninitializedPropertyAccessException("binding");
  throw null;
}

}
