/*
 * Passes the current track index and the track order through to tracksStateDataSource as extension
 * flows and suspend setters.
 */
package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.data.StorageRepository

val StorageRepository.currentTrackIndexFlow get() = tracksStateDataSource.currentTrackIndexFlow

/**
 * The index is passed on without a check against the playlist size.
 */
suspend fun StorageRepository.storeCurrentTrackIndex(index: Int) =
    tracksStateDataSource.storeCurrentTrackIndex(index)

val StorageRepository.trackOrderFlow get() = tracksStateDataSource.trackOrderFlow

suspend fun StorageRepository.storeTrackOrder(trackOrder: TrackOrder) =
    tracksStateDataSource.storeTrackOrder(trackOrder)
