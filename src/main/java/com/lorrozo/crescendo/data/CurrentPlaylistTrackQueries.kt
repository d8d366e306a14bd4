/*
 * Runs the SQL for the CurrentPlaylistTrack table: reading all rows, deleting all rows and
 * inserting one row. Each write notifies listeners of that table afterwards, so queries from
 * selectAll re-run. Reads map columns by position, so the table's column order must match the
 * mapper's parameter order.
 */
package com.lorrozo.crescendo.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class CurrentPlaylistTrackQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * A NULL in any column makes its !! throw. Listing the table name lets the write notifications
     * below re-run this query.
     */
    fun <T : Any> selectAll(mapper: (
        id: Long,
        androidId: Long,
        title: String,
        artist: String,
        album: String,
        path: String,
        durationMillis: Long,
        displayName: String,
        dateAdded: Long,
        numberInAlbum: Long,
    ) -> T): Query<T> = Query(-509332304, arrayOf("CurrentPlaylistTrack"), driver, "CurrentPlaylistTrack.sq", "selectAll", "SELECT *\nFROM CurrentPlaylistTrack") { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!!,
            cursor.getString(7)!!,
            cursor.getLong(8)!!,
            cursor.getLong(9)!!
        )
    }

    /**
     * Default mapper that packs each row into a CurrentPlaylistTrack.
     */
    fun selectAll(): Query<CurrentPlaylistTrack> = selectAll { id, androidId, title, artist, album, path, durationMillis, displayName, dateAdded, numberInAlbum ->
        CurrentPlaylistTrack(
            id,
            androidId,
            title,
            artist,
            album,
            path,
            durationMillis,
            displayName,
            dateAdded,
            numberInAlbum
        )
    }

    fun clearPlaylist() {
        driver.execute(-1517843606, """DELETE FROM CurrentPlaylistTrack""", 0)
        // Runs even when the table was already empty, because it follows the delete
        // unconditionally.
        notifyQueries(-1517843606) { emit ->
            emit("CurrentPlaylistTrack")
        }
    }

    fun insertTrack(
        id: Long?,
        androidId: Long,
        title: String,
        artist: String,
        album: String,
        path: String,
        durationMillis: Long,
        displayName: String,
        dateAdded: Long,
        numberInAlbum: Long,
    ) {
        // Bind indices are zero-based and follow the placeholder order; a null id is bound as SQL
        // NULL.
        driver.execute(-142957315, """
            |INSERT INTO CurrentPlaylistTrack (id, androidId, title, artist, album, path, durationMillis, displayName, dateAdded, numberInAlbum)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 10) {
            bindLong(0, id)
            bindLong(1, androidId)
            bindString(2, title)
            bindString(3, artist)
            bindString(4, album)
            bindString(5, path)
            bindLong(6, durationMillis)
            bindString(7, displayName)
            bindLong(8, dateAdded)
            bindLong(9, numberInAlbum)
        }
        // Runs only after execute returns, so an insert that throws notifies no one.
        notifyQueries(-142957315) { emit ->
            emit("CurrentPlaylistTrack")
        }
    }
}
