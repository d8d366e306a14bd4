package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.data.StorageRepository

fun StorageRepository.getCurrentTrackIndexFlow() = tracksStateDataSource.currentTrackIndexFlow

suspend fun StorageRepository.storeCurrentTrackIndex(index: Int) =
    tracksStateDataSource.storeCurrentTrackIndex(index)

fun StorageRepository.getTrackOrderFlow() = tracksStateDataSource.trackOrderFlow

suspend fun StorageRepository.storeTrackOrder(trackOrder: TrackOrder) =
    tracksStateDataSource.storeTrackOrder(trackOrder)
