/*
 * Read side of the equalizer band levels, exposed as a flow of immutable Short lists.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

interface EqualizerBandsSubscriber {
    val equalizerBandsFlow: Flow<ImmutableList<Short>>
}
