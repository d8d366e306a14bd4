/*
 * Suspending setter for the bass strength, passed as a Short.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface BassStrengthPublisher {
    suspend fun setBassStrength(bassStrength: Short)
}
