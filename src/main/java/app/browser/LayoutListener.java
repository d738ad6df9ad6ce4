package app.browser;

import android.view.ViewTreeObserver;

/**
 * Global layout callback that only reads BrowserFragment.DEFAULT_INDEX and changes no state.
 */
public final class LayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

  @Override
  public final void onGlobalLayout() {
    final int i = BrowserFragment.DEFAULT_INDEX;
   }
}
