/*
 * Checks that VersionCompat.SdkVersion.sdkInt reads 35 under the Robolectric runner.
 */
package compat

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionCompatTest {
    @Test
    fun readsTheSdkLevel() {
        assertEquals(35, VersionCompat.SdkVersion.sdkInt)
    }
}
