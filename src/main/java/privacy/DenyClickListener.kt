/*
 * Deny button of the privacy dialog; finishing the splash activity is its only action.
 */
package privacy

import android.content.DialogInterface
import com.fentalin.app.ui.splash.SplashScreen

/** Privacy dialog, deny: the app ends without going on. */
class DenyClickListener(private val activity: SplashScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
