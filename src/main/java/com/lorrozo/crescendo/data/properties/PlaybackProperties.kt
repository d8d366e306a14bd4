/*
 * Passes playback state through to the repository's playbackStateDataSource as extension flows and
 * suspend setters: the audio source, the repeat flag, and the stream's and tracks' positions.
 */
package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.data.StorageRepository

val StorageRepository.audioStatusFlow get() = playbackStateDataSource.audioStatusFlow

suspend fun StorageRepository.storeAudioStatus(audioStatus: AudioStatus) =
    playbackStateDataSource.storeAudioStatus(audioStatus)

val StorageRepository.isRepeatingFlow get() = playbackStateDataSource.isRepeatingFlow

suspend fun StorageRepository.storeRepeating(isRepeating: Boolean) =
    playbackStateDataSource.storeRepeating(isRepeating)

/**
 * The stream's and the tracks' positions are separate keys, so switching source keeps each
 * position.
 */
val StorageRepository.streamPlaybackPositionFlow
    get() = playbackStateDataSource.streamPlaybackPositionFlow

/**
 * The position in ms is stored as given, with no clamp to the duration.
 */
suspend fun StorageRepository.storeStreamPlaybackPosition(position: Long) =
    playbackStateDataSource.storeStreamPlaybackPosition(position)

val StorageRepository.tracksPlaybackPositionFlow
    get() = playbackStateDataSource.tracksPlaybackPositionFlow

suspend fun StorageRepository.storeTracksPlaybackPosition(position: Long) =
    playbackStateDataSource.storeTracksPlaybackPosition(position)
