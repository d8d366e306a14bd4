package com.lorrozo.crescendo.core.common.tracks

/**
 * A device audio track; [androidId] is its MediaStore id and [path] its file.
 */
data class Track(
    val androidId: Long,
    val title: String,
    val artist: String,
    val album: String,
    val path: String,
    val durationMillis: Long,
    val displayName: String,
    val dateAdded: Long,
    val numberInAlbum: Long,
)
