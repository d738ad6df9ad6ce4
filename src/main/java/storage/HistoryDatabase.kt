/*
 * SQLite store of visited pages in one history table of title, url and millisecond time. open must
 * run before the other methods, which all use the db it sets.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.model.HistoryEntry

/** The visited pages, newest first. */
class HistoryDatabase(context: Context) : SQLiteOpenHelper(context, "history.db", null, 1) {
    /**
     * Unset until open; calling add, getHistory or clear before it throws.
     */
    lateinit var db: SQLiteDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history (title TEXT NOT NULL, url TEXT NOT NULL, time INTEGER NOT NULL)")
    }

    /**
     * Schema version 1 has no upgrade steps.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun open() {
        db = writableDatabase
    }

    fun add(title: String, url: String) {
        val values = ContentValues()
        values.put("title", title)
        values.put("url", url)
        values.put("time", System.currentTimeMillis())
        db.insert("history", null, values)
    }

    fun getHistory(): List<HistoryEntry> {
        val list = ArrayList<HistoryEntry>()
        // Ties on time, such as two visits in the same millisecond, fall back to rowid, so the
        // later insert comes first. use closes the cursor even on error.
        db.query("history", arrayOf("title", "url", "time"), null, null, null, null, "time DESC, rowid DESC").use {
            while (it.moveToNext()) list.add(HistoryEntry(it.getString(0), it.getString(1), it.getLong(2)))
        }
        return list
    }

    fun clear() {
        // Deletes every row; the table itself stays.
        db.delete("history", null, null)
    }
}
