/*
 * Suspending setter that takes the whole list of equalizer band levels as Shorts.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.collections.immutable.ImmutableList

interface EqualizerBandsPublisher {
    suspend fun setEqualizerBands(bands: ImmutableList<Short>)
}
