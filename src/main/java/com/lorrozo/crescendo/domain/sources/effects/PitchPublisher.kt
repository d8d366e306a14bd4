/*
 * Suspending setter for the playback pitch, passed as a Float.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface PitchPublisher {
    suspend fun setPitch(pitch: Float)
}
