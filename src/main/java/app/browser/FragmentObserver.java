package app.browser;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.fentalin.app.ui.home.HomeActivity;

import app.devices.RendererManager;
import app.devices.Renderer;
import home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer whose behaviour is chosen by switchId. 0 treats target as a BrowserFragment and the
 * value as a Renderer. Any other id treats target as a HomeActivity and the value as an Integer
 * status code.
 */
public final class FragmentObserver implements Observer {
	public final int switchId;
	public final Object target;

	public FragmentObserver(int switchId, Object target) {
		this.switchId = switchId;
		this.target = target;
	}


	@Override
	public final void onChanged(Object o) {
		boolean z = true;
		switch (this.switchId) {
			case 0: {
				final BrowserFragment browserFragment2 = (BrowserFragment) target;
				final Renderer currentRenderer = (Renderer) o;
				int i = BrowserFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(browserFragment2, "this$0");
				// The cast button is selected only while a renderer is present, so a null value
				// deselects it.
				if (currentRenderer == null) {
					z = false;
				}
				final BrowserBinding fragmentBrowserBinding = browserFragment2.binding;
				if (fragmentBrowserBinding != null) {
					fragmentBrowserBinding.topToolbar.setSelectCastButton(z);
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			default:
				final HomeActivity homeActivity = (HomeActivity) target;

				final Integer successCode = (Integer) o;
				final int i_helix = HomeActivity.STATUS_REQUEST;
				Intrinsics.checkNotNullParameter(homeActivity, "this$0");
				final String str = homeActivity.TAG;
				Log.d(str, "receiverappStatus=" + successCode);
				final HomeFragment homeFragment = homeActivity.homeFragment;
				Renderer renderer = null;
      				// Status 3 starts mirroring, 2 offers the install dialog for the requested
      				// renderer and 1 for the connected one; null or any other code hides the
      				// dialog.
      				if (successCode != null && successCode == 3) {
					homeFragment.showStartingMirroringDialog(homeActivity);
         			} else if (successCode != null && successCode == 2) {
					homeFragment.showInstallReceiverDialog(homeActivity, RendererManager.getInstance().requestedRenderer);
				} else if (successCode != null && successCode == 1) {
					final HomeFragment homeFragment2 = homeActivity.homeFragment;
					final RendererManager request = RendererManager.instance;
					if (request != null) {
						renderer = request.connectedRenderer;
					}
					homeFragment2.showInstallReceiverDialog(homeActivity, renderer);
				} else {
					final String s2 = homeFragment.TAG;
					Log.d(s2, "hideReceiverAppDialog");
					final Dialog dialog = homeFragment.dialog;
					// z is reused here and stays true only when a dialog exists and is showing.
					if (dialog == null || !dialog.isShowing()) {
						z = false;
					}
					if (z) {
						Log.d(s2, "installReceiverAppDialog dismissing");
						final Dialog dialog2 = homeFragment.dialog;
						if (dialog2 != null) {
							dialog2.dismiss();
						}
					} else if (homeFragment.dialog == null) {
						Log.d(s2, "installReceiverAppDialog = null;");
					}
				}
				return;
		}

	}

}
