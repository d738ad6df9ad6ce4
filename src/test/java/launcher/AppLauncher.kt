/*
 * Drives the app from its launcher entry through every activity it opens in turn. The launcher
 * class is resolved from the package manager, and each activity is built through its full
 * lifecycle. The main looper is then drained, the activity's visible texts are printed, and the
 * next started activity is taken until none is left.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in its host, Robolectric (not part of the default test run; the README's start command runs it).
 * Robolectric creates the Application that the manifest names; this starts the manifest's MAIN/LAUNCHER activity,
 * follows each activity that one starts, and prints each activity's class name and the texts on its screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no MAIN/LAUNCHER activity is declared for this package; when several
        // match, the first one resolved is started.
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        var next: Intent? = main.setClassName(app, launcher)
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            // Draining the main looper lets posted UI work and fragment transactions finish before
            // the screen is read and its started activities are checked.
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${type.name}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // the system's own screens (such as the permission request) are not the app's: only its activities are followed
            next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
        }
    }

    /**
     * Hidden subtrees are dropped whole. A TextView counts only if its text is non-blank and part
     * of it is on screen, and groups join their children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
