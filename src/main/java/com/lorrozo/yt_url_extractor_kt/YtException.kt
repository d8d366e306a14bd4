package com.lorrozo.yt_url_extractor_kt

/**
 * Why a video's streams could not be extracted.
 */
class YtException(val reason: Reason) : Exception(reason.name) {
    /**
     * The reason's name also serves as the exception message.
     */
    enum class Reason { UNAVAILABLE, NOT_PLAYABLE, NO_CONNECTION }
}
