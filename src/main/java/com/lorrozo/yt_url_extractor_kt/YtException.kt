package com.lorrozo.yt_url_extractor_kt

/**
 * Why a video's streams could not be extracted.
 */
open class YtException(message: String) : Exception(message)
