/*
 * Agree button of the privacy dialog.
 */
package privacy

import android.content.DialogInterface
import com.fentalin.app.ui.splash.SplashScreen
import preferences.PreferencesHolder

/** Privacy dialog, agree: the choice is stored and the app goes on. */
class AgreeClickListener(private val activity: SplashScreen, private val value: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // commit writes synchronously, so the flag is stored before the next screen starts.
        // Preferences must already be set, or the !! throws.
        PreferencesHolder.preferences!!.edit().putBoolean("PRIVACY", true).commit()
        activity.showNextScreen()
    }
}
