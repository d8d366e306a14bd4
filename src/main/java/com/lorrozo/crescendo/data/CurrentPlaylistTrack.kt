/*
 * Immutable row of the CurrentPlaylistTrack table, with one non-null property per column.
 */
package com.lorrozo.crescendo.data

data class CurrentPlaylistTrack(
    val id: Long,
    val androidId: Long,
    val title: String,
    val artist: String,
    val album: String,
    val path: String,
    val durationMillis: Long,
    val displayName: String,
    val dateAdded: Long,
    val numberInAlbum: Long
)
