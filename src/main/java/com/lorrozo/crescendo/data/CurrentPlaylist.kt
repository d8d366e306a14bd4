/*
 * Database entry point: a Transacter that exposes the playlist track queries. Its companion
 * supplies the schema and builds instances from a SqlDriver through imported extension helpers.
 */
package com.lorrozo.crescendo.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.lorrozo.crescendo.data.data.schema
import com.lorrozo.crescendo.data.data.newInstance
import kotlin.Unit

interface CurrentPlaylist : Transacter {
    val currentPlaylistTrackQueries: CurrentPlaylistTrackQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = CurrentPlaylist::class.schema

        /**
         * Lets callers write CurrentPlaylist(driver) like a constructor call.
         */
        operator fun invoke(driver: SqlDriver): CurrentPlaylist =
            CurrentPlaylist::class.newInstance(driver)
    }
}
