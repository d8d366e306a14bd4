/*
 * Builds the CurrentPlaylist database for SQLDelight. It adds schema access and a factory on the
 * interface's KClass, and a private implementation that holds the track queries. The schema
 * creates the single table in one statement and has no migration steps.
 */
package com.lorrozo.crescendo.data.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.lorrozo.crescendo.data.CurrentPlaylist
import com.lorrozo.crescendo.data.CurrentPlaylistTrackQueries
import kotlin.reflect.KClass

// What SQLDelight generates for the CurrentPlaylist database.

internal val KClass<CurrentPlaylist>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = CurrentPlaylistImpl.Schema

/**
 * Each call creates a new database object over the given driver.
 */
internal fun KClass<CurrentPlaylist>.newInstance(driver: SqlDriver): CurrentPlaylist =
    CurrentPlaylistImpl(driver)

/**
 * TransacterImpl supplies transaction handling over the driver that the queries also use.
 */
private class CurrentPlaylistImpl(driver: SqlDriver) : TransacterImpl(driver), CurrentPlaylist {
    override val currentPlaylistTrackQueries = CurrentPlaylistTrackQueries(driver)

    /** Version 1: the CurrentPlaylistTrack table, its columns in the order selectAll reads them */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // This is the only version, so create builds the complete current table.
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Runs on a new database. The null identifier means the statement is not cached, and 0
            // is the number of bound parameters.
            driver.execute(null, """
                |CREATE TABLE CurrentPlaylistTrack (
                |    id INTEGER PRIMARY KEY NOT NULL,
                |    androidId INTEGER NOT NULL,
                |    title TEXT NOT NULL,
                |    artist TEXT NOT NULL,
                |    album TEXT NOT NULL,
                |    path TEXT NOT NULL,
                |    durationMillis INTEGER NOT NULL,
                |    displayName TEXT NOT NULL,
                |    dateAdded INTEGER NOT NULL,
                |    numberInAlbum INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        // Returns without changing anything, since a single version has no step to apply.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
