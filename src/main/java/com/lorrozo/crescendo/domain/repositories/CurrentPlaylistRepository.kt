/*
 * Holds the current playlist as a flow of immutable track lists. Replacing the playlist runs
 * asynchronously and returns a Job that the caller can join or cancel.
 */
package com.lorrozo.crescendo.domain.repositories

import com.lorrozo.crescendo.core.common.tracks.Track
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface CurrentPlaylistRepository {
    val tracksFlow: Flow<ImmutableList<Track>>
    fun replacePlaylistAsync(playlist: List<Track>): Job
}
