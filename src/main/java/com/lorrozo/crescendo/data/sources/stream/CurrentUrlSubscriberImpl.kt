/*
 * Serves the current URL flow from StorageRepository through the subscriber interface, resolving
 * it lazily on first read and then reusing it.
 */
package com.lorrozo.crescendo.data.sources.stream

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentUrlFlow
import com.lorrozo.crescendo.domain.sources.stream.CurrentUrlSubscriber

class CurrentUrlSubscriberImpl(
    private val storageRepository: StorageRepository,
) : CurrentUrlSubscriber {
    override val currentUrlFlow by lazy {
        storageRepository.currentUrlFlow
    }
}
