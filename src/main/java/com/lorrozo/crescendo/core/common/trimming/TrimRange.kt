package com.lorrozo.crescendo.core.common.trimming

/**
 * The part of a track to keep: it starts at [startMillis] and lasts [lengthMillis].
 */
data class TrimRange(val startMillis: Long, val lengthMillis: Long)
