/*
 * Read side of the playback speed, exposed as a flow of Float values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface SpeedSubscriber {
    val speedFlow: Flow<Float>
}
