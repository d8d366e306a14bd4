/*
 * Persists a chosen track order through StorageRepository's storeTrackOrder extension on behalf of
 * the domain's TrackOrderPublisher interface.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeTrackOrder
import com.lorrozo.crescendo.domain.sources.tracks.TrackOrderPublisher

class TrackOrderPublisherImpl(
    private val storageRepository: StorageRepository,
) : TrackOrderPublisher {
    override suspend fun setTrackOrder(trackOrder: TrackOrder) =
        storageRepository.storeTrackOrder(trackOrder)
}
