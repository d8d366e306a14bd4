/*
 * Stores the current track index and the track order in a Preferences DataStore and exposes both
 * as flows mapped from dataStore.data. The order is packed into a two-byte array by
 * encodeTrackOrder and unpacked by decodeTrackOrder. Both functions must agree on the byte layout
 * and on each enum's entry order.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import kotlinx.coroutines.flow.map

/**
 * The device tracks' state in the app's DataStore: the current track's index (unset, 0) and the
 * track order as two bytes (unset, the first content order ascending).
 */
class TracksStateDataSource(private val dataStore: DataStore<Preferences>) {
    private companion object {
        val CURRENT_TRACK_INDEX = intPreferencesKey("current_track_index")
        val TRACK_ORDER = byteArrayPreferencesKey("track_order")
    }

    val currentTrackIndexFlow = dataStore.data.map { it[CURRENT_TRACK_INDEX] ?: 0 }
    val trackOrderFlow = dataStore.data.map { decodeTrackOrder(it[TRACK_ORDER] ?: byteArrayOf(0, 0)) }

    suspend fun storeCurrentTrackIndex(index: Int) {
        dataStore.edit { it[CURRENT_TRACK_INDEX] = index }
    }

    suspend fun storeTrackOrder(trackOrder: TrackOrder) {
        dataStore.edit { it[TRACK_ORDER] = encodeTrackOrder(trackOrder) }
    }
}

/**
 * Byte 0 indexes TrackContentOrder.entries and byte 1 indexes TrackOrderType.entries. An array
 * shorter than two bytes, or an out-of-range ordinal, throws.
 */
private fun decodeTrackOrder(bytes: ByteArray) = TrackOrder(
    contentOrder = TrackOrder.TrackContentOrder.entries[bytes[0].toInt()],
    orderType = TrackOrder.TrackOrderType.entries[bytes[1].toInt()],
)

/**
 * Writes each ordinal as one byte; for example, the second content order with the first order type
 * becomes [1, 0].
 */
private fun encodeTrackOrder(trackOrder: TrackOrder) = byteArrayOf(
    trackOrder.contentOrder.ordinal.toByte(),
    trackOrder.orderType.ordinal.toByte(),
)
