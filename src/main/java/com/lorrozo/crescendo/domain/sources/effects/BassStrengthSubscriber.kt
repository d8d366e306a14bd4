/*
 * Read side of bass strength, exposed as a flow of Short values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface BassStrengthSubscriber {
    val bassStrengthFlow: Flow<Short>
}
