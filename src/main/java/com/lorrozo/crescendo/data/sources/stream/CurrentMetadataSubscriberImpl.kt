/*
 * Exposes StorageRepository's current metadata flow as the subscriber's flow; lazy fetches it once
 * on first access and reuses it afterwards.
 */
package com.lorrozo.crescendo.data.sources.stream

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentMetadataFlow
import com.lorrozo.crescendo.domain.sources.stream.CurrentMetadataSubscriber

class CurrentMetadataSubscriberImpl(
    private val storageRepository: StorageRepository,
) : CurrentMetadataSubscriber {
    override val currentMetadataFlow by lazy {
        storageRepository.currentMetadataFlow
    }
}
