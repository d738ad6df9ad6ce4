/*
 * Dispatches a click to one of four actions chosen by switchId, casting owner to the type that
 * case expects. Case 0 opens the browser's overflow popup menu and case 1 pushes an About screen
 * into the help menu container. Case 2 opens a mail composer, and any other value forwards a back
 * click to the toolbar listener. The caller must pair each switchId with a matching owner type, or
 * the cast throws ClassCastException.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentTransaction;

import com.fentalin.app.ui.utils.FentaLinToolBar;
import com.fentalin.tcl.R;

import about.AboutFragment;
import app.help.HelpMenuFragment;
import purchase.PurchaseFragmentHuawei;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; only 0, 1 and 2 are fixed, and every other value falls to the
   * toolbar back branch.
   */
  public final int switchId;
  public final Object owner;

  public ClickListener(int switchId, Object owner) {
    this.switchId = switchId;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (this.switchId) {
      case 0:
        final BrowserFragment browserFragment = (BrowserFragment) owner;

        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        final Context context = browserFragment.requireContext();
        final BrowserBinding binding = browserFragment.binding;
        if (binding != null) {

          // The popup is anchored to the browserMore view so it opens next to that control, and
          // MenuItemListener handles its item clicks with the same fragment.
          final PopupMenu popupMenu = new PopupMenu(context, binding.browserMore);
          popupMenu
                  .getMenuInflater()
                  .inflate(R.menu.popup_browser_more, popupMenu.getMenu());
          popupMenu.setOnMenuItemClickListener(new MenuItemListener(browserFragment));
          popupMenu.show();
          return;
        } else {
          // Reached while binding is still null; the call throws
          // UninitializedPropertyAccessException, so the throw null after it never runs.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      case 1:
        final HelpMenuFragment helpMenuFragment = (HelpMenuFragment) owner;

        Intrinsics.checkNotNullParameter(helpMenuFragment, "this$0");
        final AboutFragment aboutFragment = new AboutFragment();
        final FragmentTransaction fragmentTransaction =
                helpMenuFragment.requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction();
        // replace swaps out whatever the sub-container holds, and the back-stack entry lets Back
        // return to the help menu.
        fragmentTransaction.replace(
                R.id.help_menu_sub_container, aboutFragment, "AboutFragment");
        fragmentTransaction.addToBackStack("AboutFragment");
        fragmentTransaction.commit();
        return;
      case 2:
        final PurchaseFragmentHuawei purchaseFragmentHuawei = (PurchaseFragmentHuawei) owner;

        Intrinsics.checkNotNullParameter(purchaseFragmentHuawei, "this$0");
        Log.d(purchaseFragmentHuawei.huaweiLogTag, "contactSupportButton clicked");
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // A mailto URI is built with subject and body query parameters, each passed through
        // Uri.encode so reserved characters are percent-escaped; ACTION_VIEW lets the system pick
        // an app that handles it.
        intent.setData(
                Uri.parse(
                        new StringBuilder("mailto:").append("support@company.example").append("?subject=")
                                .append(Uri.encode(""))
                                .append("&body=")
                                .append(Uri.encode(""))
                                .toString()));
        purchaseFragmentHuawei.startActivity(intent);
        return;
      default:
        final FentaLinToolBar fentaLinToolBar = (FentaLinToolBar) owner;

        Intrinsics.checkNotNullParameter(fentaLinToolBar, "this$0");
        // With no toolbar listener registered, the back click is dropped without any effect.
        if (fentaLinToolBar.mToolBarListener != null) {
          fentaLinToolBar.mToolBarListener.onBackClick();
        }
    }
  }

}
