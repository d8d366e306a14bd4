/*
 * Records whether playback repeats by writing the flag into the storage repository through its
 * storeRepeating extension.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeRepeating
import com.lorrozo.crescendo.domain.sources.playback.RepeatingPublisher

class RepeatingPublisherImpl(
    private val storageRepository: StorageRepository
) : RepeatingPublisher {
    /**
     * The flag passes through as given, and the call suspends for as long as the store call does.
     */
    override suspend fun setRepeating(isRepeating: Boolean) {
        storageRepository.storeRepeating(isRepeating)
    }
}
