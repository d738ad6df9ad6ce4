/*
 * platforms holds the lower-case names that OtherAppsFragment matches against the package name.
 * The language is the default locale's, e.g. "en".
 */
package app.localize

import java.util.Locale

/** The TV platforms there is an app for, and the UI language. */
object LocalizeUtils {
    val platforms = listOf("firetv", "roku", "tcl", "samsung", "lg", "sony", "vizio", "hisense", "philips", "panasonic")

    fun getLanguageCode(): String = Locale.getDefault().language
}
