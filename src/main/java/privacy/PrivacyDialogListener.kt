/*
 * Cancel listener of the privacy dialog; it finishes the splash activity, the same as deny.
 */
package privacy

import android.content.DialogInterface
import com.fentalin.app.ui.splash.SplashScreen

/** Privacy dialog cancelled (back pressed): the app ends without going on. */
class PrivacyDialogListener(private val activity: SplashScreen) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
