package com.lorrozo.crescendo.core.common

/**
 * The current audio source: STREAMING is a video's audio from the stream service, PLAYING is the
 * device's tracks from the track service.
 */
enum class AudioStatus { STREAMING, PLAYING }
