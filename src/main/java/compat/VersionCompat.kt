package compat

import com.fentalin.app.compat.base.PlatformCompat

class VersionCompat : PlatformCompat() {

    object SdkVersion {

        // Android SDK level read by reflection; null when it cannot be read or is not positive.
        @JvmField
        val sdkInt: Int? = run {
            // Any Throwable, including ClassNotFoundException off Android, falls back to null.
            val value = try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                // as? Int gives null instead of throwing if SDK_INT is not an Int.
                buildVersionClass.getField("SDK_INT").get(null) as? Int
            } catch (throwable: Throwable) {
                null
            }

            value?.takeIf { it > 0 }
        }


    }

}
