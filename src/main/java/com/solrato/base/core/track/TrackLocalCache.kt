/*
 * Holds analytics events in an SQLite table until they are uploaded. TrackWriteHandler adds each
 * event. BaseFlushHandler reads the oldest 50, uploads them, and deletes them by row id only after
 * a 200 reply. Rows are read in order of their autoincrement id, so events leave in the order they
 * were written.
 */
package com.solrato.base.core.track

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONObject

/**
 * Analytics events waiting to be uploaded, in a small database.
 */
internal class TrackLocalCache(context: Context) :
    SQLiteOpenHelper(context, "jp_track.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Column order matters, because oldest queries all columns and reads them by index 0 to 5
        // in this layout.
        db.execSQL("CREATE TABLE track (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, event_cd TEXT, event_type TEXT, data TEXT, ts INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun add(data: TrackClient.TrackData) {
        writableDatabase.insert("track", null, ContentValues().apply {
            put("uuid", data.uuid)
            put("event_cd", data.eventCd)
            put("event_type", data.eventType)
            put("data", data.data.toString())
            put("ts", data.ts)
        })
    }

    /** The oldest events, at most limit of them. */
    fun oldest(limit: Int): List<TrackClient.TrackData> {
        val list = ArrayList<TrackClient.TrackData>()
        readableDatabase.query("track", null, null, null, null, null, "id", limit.toString()).use { c ->
            while (c.moveToNext()) {
                // The stored text is parsed back into a JSONObject, and the row id is set after
                // construction, since the constructor does not take it.
                list.add(TrackClient.TrackData(c.getString(1), c.getString(2), c.getString(3), JSONObject(c.getString(4)), c.getLong(5))
                    .apply { id = c.getLong(0) })
            }
        }
        return list
    }

    fun remove(ids: List<Long>) {
        // Deletes one row per id; an id already removed deletes nothing.
        ids.forEach { writableDatabase.delete("track", "id = ?", arrayOf(it.toString())) }
    }
}
