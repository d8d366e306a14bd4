package com.lorrozo.crescendo.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.lorrozo.crescendo.data.sources.storage.AudioEffectsStateDataSource
import com.lorrozo.crescendo.data.sources.storage.PlaybackStateDataSource
import com.lorrozo.crescendo.data.sources.storage.StreamStateDataSource
import com.lorrozo.crescendo.data.sources.storage.TracksStateDataSource
import com.lorrozo.crescendo.data.sources.storage.WaveformStateDataSource

/**
 * The app's stored settings and state: one preferences DataStore, read and written through a data
 * source per concern. A Koin single, since a DataStore file may have only one instance.
 */
class StorageRepository(context: Context) {
    /**
     * Built once for each repository. A second repository on the same file would be a second
     * DataStore on it.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        // This name sets the file on disk, and a different name starts with no stored settings.
        context.preferencesDataStoreFile("crescendo_state")
    }

    /**
     * All data sources share this one store, so their key names must not collide.
     */
    val audioEffectsStateDataSource = AudioEffectsStateDataSource(dataStore)
    val playbackStateDataSource = PlaybackStateDataSource(dataStore)
    val streamStateDataSource = StreamStateDataSource(dataStore)
    val tracksStateDataSource = TracksStateDataSource(dataStore)
    val waveformStateDataSource = WaveformStateDataSource(dataStore)
}
