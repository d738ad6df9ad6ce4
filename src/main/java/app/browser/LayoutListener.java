package app.browser;

import android.view.ViewTreeObserver;

/**
 * Global layout callback that does nothing.
 */
public final class LayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

  @Override
  public final void onGlobalLayout() {
   }
}
