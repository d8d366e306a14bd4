package com.lorrozo.crescendo.core.common.trimming

/**
 * Fade in and fade out lengths in seconds; 0 means no fade.
 */
data class FadeDurations(val fadeInSecs: Long, val fadeOutSecs: Long)
