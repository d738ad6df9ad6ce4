/*
 * Reacts to observed values for two owners selected by switchId, with each branch casting the raw
 * value itself, so a wrong type throws ClassCastException. Case 0 takes the current Renderer and
 * marks the browser toolbar's cast button selected only when one is set. Any other value takes a
 * receiver app status code and shows or hides the home fragment's receiver dialogs.
 */
package app.browser;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.fentalin.app.ui.home.HomeActivity;

import app.devices.RendererManager;
import app.devices.Renderer;
import home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {
	public final int switchId;
	public final Object target;

	public FragmentObserver(int switchId, Object target) {
		this.switchId = switchId;
		this.target = target;
	}


	@Override
	public final void onChanged(Object o) {
		// active starts true. The renderer branch clears it when no renderer is set, and the
		// status branch clears it when no dialog is showing.
		boolean active = true;
		switch (this.switchId) {
			case 0: {
				final BrowserFragment browserFragment = (BrowserFragment) target;
				final Renderer currentRenderer = (Renderer) o;
				Intrinsics.checkNotNullParameter(browserFragment, "this$0");
				if (currentRenderer == null) {
					active = false;
				}
				final BrowserBinding binding = browserFragment.binding;
				if (binding != null) {
					binding.topToolbar.setSelectCastButton(active);
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			default:
				final HomeActivity homeActivity = (HomeActivity) target;

				// A null status fails every comparison and reaches the hide branch. Status 3 shows
				// the starting dialog, 2 the install dialog for the requested renderer, and 1 the
				// install dialog for the connected renderer.
				final Integer status = (Integer) o;
				Intrinsics.checkNotNullParameter(homeActivity, "this$0");
				Log.d(homeActivity.TAG, "receiverappStatus=" + status);
				final HomeFragment homeFragment = homeActivity.homeFragment;
				Renderer renderer = null;
      				if (status != null && status == 3) {
					homeFragment.showStartingMirroringDialog(homeActivity);
         			} else if (status != null && status == 2) {
					homeFragment.showInstallReceiverDialog(homeActivity, RendererManager.getInstance().requestedRenderer);
				} else if (status != null && status == 1) {
					final HomeFragment homeFragment2 = homeActivity.homeFragment;
					// RendererManager.instance is read directly and may be null, in which case the
					// install dialog receives a null renderer.
					final RendererManager rendererManager = RendererManager.instance;
					if (rendererManager != null) {
						renderer = rendererManager.connectedRenderer;
					}
					homeFragment2.showInstallReceiverDialog(homeActivity, renderer);
				} else {
					final String fragmentTag = homeFragment.TAG;
					Log.d(fragmentTag, "hideReceiverAppDialog");
					final Dialog dialog = homeFragment.dialog;
					// active is reused here and stays true only when a dialog exists and is showing.
					if (dialog == null || !dialog.isShowing()) {
						active = false;
					}
					if (active) {
						Log.d(fragmentTag, "installReceiverAppDialog dismissing");
						final Dialog dialog2 = homeFragment.dialog;
						if (dialog2 != null) {
							dialog2.dismiss();
						}
					} else if (homeFragment.dialog == null) {
						Log.d(fragmentTag, "installReceiverAppDialog = null;");
					}
				}
				return;
		}

	}

}
