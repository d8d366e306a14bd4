package com.lorrozo.crescendo.data.sources.storage

import com.lorrozo.crescendo.core.common.tracks.TrackOrder

/**
 * Byte 0 holds the content order ordinal and byte 1 the order type ordinal, so reordering either
 * enum's entries changes the meaning of stored values.
 */
private fun decodeTrackOrder(bytes: ByteArray) = TrackOrder(
    contentOrder = TrackOrder.TrackContentOrder.entries[bytes[0].toInt()],
    orderType = TrackOrder.TrackOrderType.entries[bytes[1].toInt()],
)

/**
 * Inverse of decodeTrackOrder, for example ordinals 1 and 0 become bytes [1, 0].
 */
private fun encodeTrackOrder(trackOrder: TrackOrder) = byteArrayOf(
    trackOrder.contentOrder.ordinal.toByte(),
    trackOrder.orderType.ordinal.toByte(),
)
