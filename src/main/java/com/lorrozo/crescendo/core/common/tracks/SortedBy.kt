package com.lorrozo.crescendo.core.common.tracks

import com.lorrozo.crescendo.core.common.tracks.TrackOrder.TrackContentOrder
import com.lorrozo.crescendo.core.common.tracks.TrackOrder.TrackOrderType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The tracks sorted by the content of [order], descending when its type is DESC. The sort is
 * stable, so tracks with equal content keep their relative order.
 */
fun Iterable<Track>.sortedBy(order: TrackOrder): ImmutableList<Track> {
    // Each content order maps to one Track field. The when is exhaustive, so a new
    // TrackContentOrder entry does not compile until it has a comparator.
    val comparator: Comparator<Track> = when (order.contentOrder) {
        TrackContentOrder.TITLE -> compareBy { it.title }
        TrackContentOrder.ARTIST -> compareBy { it.artist }
        TrackContentOrder.ALBUM -> compareBy { it.album }
        TrackContentOrder.DATE -> compareBy { it.dateAdded }
        TrackContentOrder.NUMBER_IN_ALBUM -> compareBy { it.numberInAlbum }
    }

    return when (order.orderType) {
        TrackOrderType.ASC -> sortedWith(comparator)
        // Only the comparator is reversed, so under DESC tracks with equal content still keep
        // their input order.
        TrackOrderType.DESC -> sortedWith(comparator.reversed())
    }.toImmutableList()
}
