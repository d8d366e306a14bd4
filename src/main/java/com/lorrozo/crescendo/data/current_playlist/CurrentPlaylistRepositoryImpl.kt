/*
 * Keeps the current playlist in a SQLite table through SQLDelight and exposes it as a flow of
 * Track lists. Reads go through selectAll, which runs again whenever the table changes, and each
 * row is mapped to a Track. Writes launch on a private IO scope and replace the whole table inside
 * one transaction. Readers and writers share only the table, so a write reaches the flow through
 * SQLDelight's change notification.
 */
package com.lorrozo.crescendo.data.current_playlist

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.db.SqlDriver
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.data.CurrentPlaylist
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The current playlist in the CurrentPlaylist database, in the order it was stored.
 */
class CurrentPlaylistRepositoryImpl(driver: SqlDriver) : CurrentPlaylistRepository {
    /**
     * Reads and writes use this one queries object, so a write's transaction notifies the
     * selectAll flow.
     */
    private val queries = CurrentPlaylist(driver).currentPlaylistTrackQueries
    /**
     * SupervisorJob keeps one failed replace from cancelling the scope, so later replaces still
     * run. Nothing here cancels the scope, so launched writes outlive their caller.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Emits the stored tracks, and again whenever the table changes */
    override val tracksFlow: Flow<ImmutableList<Track>> = queries
        .selectAll()
        .asFlow()
        .mapToList(Dispatchers.IO)
        .map { rows ->
            rows.map {
                // Copied field by field. The row's id is dropped, so two rows with equal content
                // give equal Track values.
                Track(
                    androidId = it.androidId,
                    title = it.title,
                    artist = it.artist,
                    album = it.album,
                    path = it.path,
                    durationMillis = it.durationMillis,
                    displayName = it.displayName,
                    dateAdded = it.dateAdded,
                    numberInAlbum = it.numberInAlbum,
                )
            }.toImmutableList()
        }

    /** Clears the table and inserts [playlist] in one transaction, so readers never see it half done */
    override fun replacePlaylistAsync(playlist: List<Track>): Job = scope.launch {
        // Listeners are notified once, when the transaction ends, not after each insert. Two calls
        // launch independent jobs that may finish in either order, so join the returned Job to
        // wait for a write.
        queries.transaction {
            queries.clearPlaylist()
            // An empty playlist leaves the table empty.
            playlist.forEach {
                // A null id lets SQLite assign the integer primary key.
                queries.insertTrack(
                    id = null,
                    androidId = it.androidId,
                    title = it.title,
                    artist = it.artist,
                    album = it.album,
                    path = it.path,
                    durationMillis = it.durationMillis,
                    displayName = it.displayName,
                    dateAdded = it.dateAdded,
                    numberInAlbum = it.numberInAlbum,
                )
            }
        }
    }
}
