package com.lorrozo.crescendo.domain.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.TrackOrder

/**
 * Stores the order the device's tracks are listed in.
 */
interface TrackOrderPublisher {
    /**
     * The stored order is read back through TrackOrderSubscriber.
     */
    suspend fun setTrackOrder(trackOrder: TrackOrder)
}
