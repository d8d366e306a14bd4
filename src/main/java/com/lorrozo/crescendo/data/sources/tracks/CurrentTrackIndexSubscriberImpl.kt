/*
 * Provides the stored current track index flow to domain subscribers, reading it from
 * StorageRepository once on first access through lazy.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentTrackIndexFlow
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackIndexSubscriber

class CurrentTrackIndexSubscriberImpl(
    private val storageRepository: StorageRepository,
) : CurrentTrackIndexSubscriber {
    override val currentTrackIndexFlow by lazy {
        storageRepository.currentTrackIndexFlow
    }
}
