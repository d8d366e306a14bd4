/*
 * Declares the read side of the current playlist as a flow of immutable track lists.
 */
package com.lorrozo.crescendo.domain.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.Track
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored current playlist.
 */
interface CurrentPlaylistSubscriber {
    val currentPlaylistFlow: Flow<ImmutableList<Track>>
}
