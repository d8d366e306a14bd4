/*
 * Suspending setter for the playback speed, passed as a Float.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface SpeedPublisher {
    suspend fun setSpeed(speed: Float)
}
