/*
 * Checks two activity-result contracts against a real ComponentActivity under Robolectric. For the
 * permission contract it covers the request intent, the synchronous shortcut taken when nothing
 * needs asking, and how a returned intent becomes a permission-to-granted map. The pass-through
 * contract must hand back the given intent unchanged and wrap the result code with its data.
 */
package app.contracts

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val permissions = arrayOf(CAMERA, RECORD_AUDIO)

    @Test
    fun requestMultiplePermissions() {
        val contract = RequestMultiplePermissions()
        val intent = contract.createIntent(activity, permissions)
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.action)
        assertArrayEquals(permissions, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"))

        // An empty request is answered at once with an empty map.
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(activity, emptyArray())!!.value)
        shadowOf(activity.application).grantPermissions(CAMERA)
        // With only one of the two granted there is no shortcut, so null means a real request is
        // needed; once both are granted the answer is all true without asking.
        assertNull(contract.getSynchronousResult(activity, permissions))
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to true), contract.getSynchronousResult(activity, permissions)!!.value)

        // The grant results line up with the requested permissions by index: camera granted,
        // microphone denied.
        val answer = Intent(intent).putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to false), contract.parseResult(answer, Activity.RESULT_OK))
        // A cancelled result, a null intent, or an intent with no grant results all give an empty
        // map.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(answer, Activity.RESULT_CANCELED))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(null, Activity.RESULT_OK))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(intent, Activity.RESULT_OK))
    }

    @Test
    fun startActivityForResult() {
        val contract = StartActivityForResult()
        val intent = Intent("pick")
        // The given intent comes back as the same object, and parseResult wraps the code together
        // with that same intent.
        assertSame(intent, contract.createIntent(activity, intent))
        val result = contract.parseResult(intent, Activity.RESULT_OK)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(intent, result.data)
    }
}
