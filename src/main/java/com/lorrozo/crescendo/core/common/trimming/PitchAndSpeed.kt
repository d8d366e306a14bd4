package com.lorrozo.crescendo.core.common.trimming

/**
 * Pitch and speed factors; 1 leaves the audio unchanged.
 */
data class PitchAndSpeed(val pitch: Float, val speed: Float)
