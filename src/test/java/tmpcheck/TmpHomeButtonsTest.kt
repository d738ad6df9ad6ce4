package tmpcheck

import android.os.Looper
import android.view.View
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmpHomeButtonsTest {
    @Test
    fun buttons() {
        for (id in listOf(R.id.home_browser, R.id.home_gallery, R.id.home_upgrade)) {
            val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            a.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            println("TMP " + a.supportFragmentManager.findFragmentById(R.id.container))
            a.findViewById<View>(R.id.container)
        }
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (a.findViewById<android.view.ViewGroup>(R.id.home_toolbar)).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("TMP " + a.supportFragmentManager.findFragmentById(R.id.container))
    }
}
