/*
 * Hands out StorageRepository's track order flow as the subscriber's flow, created lazily on first
 * access and reused afterwards.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.trackOrderFlow
import com.lorrozo.crescendo.domain.sources.tracks.TrackOrderSubscriber

class TrackOrderSubscriberImpl(
    private val storageRepository: StorageRepository,
) : TrackOrderSubscriber {
    override val trackOrderFlow by lazy {
        storageRepository.trackOrderFlow
    }
}
