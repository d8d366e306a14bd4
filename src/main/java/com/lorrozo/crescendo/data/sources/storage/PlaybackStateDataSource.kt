/*
 * Keeps the playback state in a preferences DataStore under four keys. Each key is read as a flow
 * with a default and written by its own suspend edit. Every flow maps the whole preferences
 * snapshot, so it emits whenever any key in the store changes, and repeats the same value when its
 * own key was not touched.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.lorrozo.crescendo.core.common.AudioStatus
import kotlinx.coroutines.flow.map

/**
 * The playback state in the app's DataStore: the audio source (its ordinal; unset, the first),
 * repeating (unset, off) and the stream's and the tracks' playback positions in ms, kept apart
 * (unset, 0).
 */
class PlaybackStateDataSource(private val dataStore: DataStore<Preferences>) {
    /**
     * The key names are what is persisted. Renaming one makes its old value unreadable, so the
     * default comes back.
     */
    private companion object {
        val AUDIO_STATUS = intPreferencesKey("audio_status")
        val IS_REPEATING = booleanPreferencesKey("is_repeating")
        val STREAM_PLAYBACK_POSITION = longPreferencesKey("stream_playback_position")
        val TRACKS_PLAYBACK_POSITION = longPreferencesKey("tracks_playback_position")
    }

    /**
     * A stored 1 reads back as PLAYING. An ordinal outside entries makes this throw instead of
     * falling back.
     */
    val audioStatusFlow = dataStore.data.map { AudioStatus.entries[it[AUDIO_STATUS] ?: 0] }
    val isRepeatingFlow = dataStore.data.map { it[IS_REPEATING] ?: false }
    val streamPlaybackPositionFlow = dataStore.data.map { it[STREAM_PLAYBACK_POSITION] ?: 0L }
    val tracksPlaybackPositionFlow = dataStore.data.map { it[TRACKS_PLAYBACK_POSITION] ?: 0L }

    /**
     * Each store is its own edit, so writing two values takes two separate transactions.
     */
    suspend fun storeAudioStatus(audioStatus: AudioStatus) {
        dataStore.edit { it[AUDIO_STATUS] = audioStatus.ordinal }
    }

    suspend fun storeRepeating(isRepeating: Boolean) {
        dataStore.edit { it[IS_REPEATING] = isRepeating }
    }

    suspend fun storeStreamPlaybackPosition(position: Long) {
        dataStore.edit { it[STREAM_PLAYBACK_POSITION] = position }
    }

    suspend fun storeTracksPlaybackPosition(position: Long) {
        dataStore.edit { it[TRACKS_PLAYBACK_POSITION] = position }
    }
}
