package com.lorrozo.crescendo.domain.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored track order.
 */
interface TrackOrderSubscriber {
    /**
     * Emits the order last stored through TrackOrderPublisher.
     */
    val trackOrderFlow: Flow<TrackOrder>
}
