/*
 * Implements the domain URL publisher by handing each URL, including null, to StorageRepository's
 * storeCurrentUrl extension.
 */
package com.lorrozo.crescendo.data.sources.stream

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeCurrentUrl
import com.lorrozo.crescendo.domain.sources.stream.CurrentUrlPublisher

class CurrentUrlPublisherImpl(
    private val storageRepository: StorageRepository,
) : CurrentUrlPublisher {
    override suspend fun setCurrentUrl(url: String?) =
        storageRepository.storeCurrentUrl(url)
}
