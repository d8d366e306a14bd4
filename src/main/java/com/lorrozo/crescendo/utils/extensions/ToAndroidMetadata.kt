package com.lorrozo.crescendo.utils.extensions

import android.graphics.Bitmap
import android.media.MediaMetadata
import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

/**
 * The media session's metadata of this video, with [cover] as its art.
 */
fun VideoMetadata.toAndroidMetadata(cover: Bitmap): MediaMetadata = MediaMetadata.Builder()
    .putString(MediaMetadata.METADATA_KEY_TITLE, title)
    .putString(MediaMetadata.METADATA_KEY_ARTIST, author)
    .putLong(MediaMetadata.METADATA_KEY_DURATION, durationMillis)
    .putBitmap(MediaMetadata.METADATA_KEY_ART, cover)
    .build()
