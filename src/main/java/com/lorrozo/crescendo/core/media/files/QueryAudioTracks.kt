/*
 * Reads the device's audio tracks from MediaStore's external audio table into Track values. It
 * queries a fixed set of columns and walks the cursor once, building one Track per row, and use
 * closes the cursor. A null cursor yields an empty list.
 */
package com.lorrozo.crescendo.core.media.files

import android.content.ContentResolver
import android.provider.MediaStore.Audio.Media
import com.lorrozo.crescendo.core.common.tracks.Track

/**
 * The device's audio tracks from MediaStore that match [selection], whose ? stand for
 * [selectionArgs]; all of them when it is null.
 */
fun ContentResolver.queryAudioTracks(
    selection: String? = null,
    selectionArgs: Array<String>? = null,
): List<Track> {
    // This order fixes the indexes read below, with _ID at 0 through TRACK at 8, so reordering one
    // side breaks the other.
    val columns = arrayOf(
        Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.DATA,
        Media.DURATION, Media.DISPLAY_NAME, Media.DATE_ADDED, Media.TRACK,
    )
    // A null sort order leaves row order to the provider.
    return query(Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, null)
        ?.use { cursor ->
            generateSequence { cursor.takeIf { it.moveToNext() } }.map {
                // generateSequence stops at the first failed moveToNext, so each row is read once,
                // and toList drains the sequence before use closes the cursor.
                Track(
                    androidId = it.getLong(0),
                    title = it.getString(1),
                    artist = it.getString(2),
                    album = it.getString(3),
                    path = it.getString(4),
                    durationMillis = it.getLong(5),
                    displayName = it.getString(6),
                    dateAdded = it.getLong(7),
                    numberInAlbum = it.getLong(8),
                )
            }.toList()
        }
        .orEmpty()
}
