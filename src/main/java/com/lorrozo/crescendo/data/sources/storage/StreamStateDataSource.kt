/*
 * Keeps the current stream's URL and metadata in a Preferences DataStore and exposes both as flows
 * mapped from dataStore.data. Metadata round-trips as JSON text through the VideoMetadata
 * serializer: storeCurrentMetadata encodes it, and decodeVideoMetadata parses it on each read.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The current stream in the app's DataStore: its URL and its metadata as JSON, both null when unset.
 */
class StreamStateDataSource(private val dataStore: DataStore<Preferences>) {
    private companion object {
        val CURRENT_URL = stringPreferencesKey("current_url")
        val CURRENT_METADATA = stringPreferencesKey("current_metadata")
    }

    private val json = Json

    val currentUrlFlow = dataStore.data.map { it[CURRENT_URL] }
    /**
     * Decoding runs on every snapshot the store emits, including snapshots from edits to unrelated
     * keys. An absent key yields null without parsing, while malformed text makes decodeFromString
     * throw, which fails the collection.
     */
    val currentMetadataFlow = dataStore.data.map { preferences ->
        preferences[CURRENT_METADATA]?.let(json::decodeVideoMetadata)
    }

    /** A null [url] removes the stored one */
    suspend fun storeCurrentUrl(url: String?) {
        dataStore.edit { if (url == null) it -= CURRENT_URL else it[CURRENT_URL] = url }
    }

    suspend fun storeCurrentMetadata(metadata: VideoMetadata) {
        dataStore.edit { it[CURRENT_METADATA] = json.encodeToString(metadata) }
    }
}

private fun Json.decodeVideoMetadata(metadata: String) =
    decodeFromString<VideoMetadata>(metadata)
