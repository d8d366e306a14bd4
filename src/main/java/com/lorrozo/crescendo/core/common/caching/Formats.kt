package com.lorrozo.crescendo.core.common.caching

/**
 * Output formats of a cached or trimmed file, in the order of the cache dialog's list, whose
 * indexes map to these ordinals.
 */
enum class Formats { MP3, WAV, AAC, MP4 }
