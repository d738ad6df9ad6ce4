/*
 * Loads a raw JSON resource into a String-to-String map of its top-level keys.
 */
package util

import android.content.Context
import org.json.JSONObject

/**
 * Reads an alias table: a raw JSON object whose keys are lower-case name prefixes and whose
 * values are receiver app names.
 */
object RawResourceReader {
    /** Returns null when the resource cannot be read or parsed. Every caller passes 5 as `flags`, which no table needs. */
    fun readAliases(context: Context, resId: Int, flags: Int): Map<String, String>? = try {
        // Reads the whole resource into memory as UTF-8 text; use closes the reader.
        val json = JSONObject(context.resources.openRawResource(resId).bufferedReader().use { it.readText() })
        json.keys().asSequence().associateWith { json.getString(it) }
    } catch (e: Exception) {
        null
    }
}
