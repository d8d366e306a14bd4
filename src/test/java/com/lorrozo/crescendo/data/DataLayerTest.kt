/*
 * Exercises the storage-backed publishers and subscribers over the StorageRepository and
 * CurrentPlaylistRepository resolved from Koin. Each publisher writes through its repository and
 * the matching subscriber reads back with first() on its flow, so a test covers the write and the
 * read together. The tests cover the defaults when nothing is stored, a round trip for each kind
 * of value, and the current track derived from the stored index over the current playlist. The SQL
 * driver is closed after each test.
 */
package com.lorrozo.crescendo.data

import app.cash.sqldelight.db.SqlDriver
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.data.sources.effects.AudioEffectsEnabledSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.BassStrengthPublisherImpl
import com.lorrozo.crescendo.data.sources.effects.BassStrengthSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerBandsPublisherImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerBandsSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerParamSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerPresetStateSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.PitchSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.PitchTextSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.ReverbPresetSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.SpeedPublisherImpl
import com.lorrozo.crescendo.data.sources.effects.SpeedSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.SpeedTextSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.AudioStatusSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.RepeatingSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.StreamPlaybackPositionPublisherImpl
import com.lorrozo.crescendo.data.sources.playback.StreamPlaybackPositionSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.TracksPlaybackPositionSubscriberImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentMetadataPublisherImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentMetadataSubscriberImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentUrlPublisherImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentUrlSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentPlaylistPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentPlaylistSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackIndexPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackIndexSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.TrackOrderPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.TrackOrderSubscriberImpl
import com.lorrozo.crescendo.data.sources.waveform.AmplitudesPublisherImpl
import com.lorrozo.crescendo.data.sources.waveform.AmplitudesSubscriberImpl
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Both repositories are taken once per test instance from the global Koin context and passed
     * into every publisher and subscriber below.
     */
    private val koin = GlobalContext.get()
    private val storage = koin.get<StorageRepository>()
    private val playlist = koin.get<CurrentPlaylistRepository>()

    @After
    fun tearDown() {
        // Closes the database connection the repositories use once the test finishes.
        koin.get<SqlDriver>().close()
    }

    @Test
    fun unsetValuesReadAsTheirDefaults() = runBlocking {
        val values = listOf(
            AudioEffectsEnabledSubscriberImpl(storage).areAudioEffectsEnabledFlow.first(),
            SpeedSubscriberImpl(storage).speedFlow.first(),
            PitchSubscriberImpl(storage).pitchFlow.first(),
            PitchTextSubscriberImpl(storage).pitchTextFlow.first(),
            BassStrengthSubscriberImpl(storage).bassStrengthFlow.first(),
            ReverbPresetSubscriberImpl(storage).reverbPresetFlow.first(),
            EqualizerPresetStateSubscriberImpl(storage).equalizerPresetFlow.first(),
            EqualizerParamSubscriberImpl(storage).equalizerParamFlow.first(),
            EqualizerBandsSubscriberImpl(storage).equalizerBandsFlow.first(),
            CurrentUrlSubscriberImpl(storage).currentUrlFlow.first(),
            CurrentMetadataSubscriberImpl(storage).currentMetadataFlow.first(),
            CurrentTrackIndexSubscriberImpl(storage).currentTrackIndexFlow.first(),
            TrackOrderSubscriberImpl(storage).trackOrderFlow.first(),
            AmplitudesSubscriberImpl(storage).amplitudesFlow.first(),
            AudioStatusSubscriberImpl(storage).audioStatusFlow.first(),
            RepeatingSubscriberImpl(storage).isRepeatingFlow.first(),
            TracksPlaybackPositionSubscriberImpl(storage).tracksPlaybackPositionFlow.first(),
        )

        // The expected values are positional, matching the order of the reads above. The zeros are
        // Shorts because a boxed Int 0 is not equal to a Short 0. Pitch 1 reads as the text
        // "1.00". The enums default to their first entries, the URL and metadata to null, the
        // index to 0, the order to TITLE ascending and the position to 0L.
        assertEquals(
            listOf(
                false, 1f, 1f, "1.00", 0.toShort(), 0.toShort(), 0.toShort(),
                EqualizerBandsPreset.entries.first(), persistentListOf<Short>(), null, null, 0,
                TrackOrder(TrackOrder.TrackContentOrder.TITLE, TrackOrder.TrackOrderType.ASC),
                persistentListOf<Int>(), AudioStatus.entries.first(), false, 0L,
            ),
            values,
        )
    }

    @Test
    fun eachKindOfWriteIsReadBack() = runBlocking {
        // Metadata with two covers checks that a list field survives storage.
        val metadata = VideoMetadata("id", "Title", "Author", 61_000, false, listOf("a.jpg", "b.jpg"))
        val order = TrackOrder(TrackOrder.TrackContentOrder.DATE, TrackOrder.TrackOrderType.DESC)

        BassStrengthPublisherImpl(storage).setBassStrength(700)
        // Speed 1.25 is read back as text, so the formatting is checked as well as the write.
        SpeedPublisherImpl(storage).setSpeed(1.25f)
        // A negative, a zero and a positive band value are written.
        EqualizerBandsPublisherImpl(storage).setEqualizerBands(persistentListOf(-300, 0, 1500))
        TrackOrderPublisherImpl(storage).setTrackOrder(order)
        CurrentMetadataPublisherImpl(storage).setCurrentMetadata(metadata)
        AmplitudesPublisherImpl(storage).setAmplitudes(persistentListOf(3, 14, 15))
        StreamPlaybackPositionPublisherImpl(storage).setStreamPlaybackPosition(42_000)
        CurrentUrlPublisherImpl(storage).setCurrentUrl("https://host/watch?v=id")
        // The URL is read before being cleared, so one test checks both a stored value and null.
        val storedUrl = CurrentUrlSubscriberImpl(storage).currentUrlFlow.first()
        CurrentUrlPublisherImpl(storage).setCurrentUrl(null)

        // Read back as a Short.
        assertEquals(700.toShort(), BassStrengthSubscriberImpl(storage).bassStrengthFlow.first())
        assertEquals("1.25", SpeedTextSubscriberImpl(storage).speedTextFlow.first())
        assertEquals(
            listOf<Short>(-300, 0, 1500),
            EqualizerBandsSubscriberImpl(storage).equalizerBandsFlow.first(),
        )
        assertEquals(order, TrackOrderSubscriberImpl(storage).trackOrderFlow.first())
        assertEquals(metadata, CurrentMetadataSubscriberImpl(storage).currentMetadataFlow.first())
        assertEquals(listOf(3, 14, 15), AmplitudesSubscriberImpl(storage).amplitudesFlow.first())
        assertEquals(
            42_000L,
            StreamPlaybackPositionSubscriberImpl(storage).streamPlaybackPositionFlow.first(),
        )
        // The tracks position stays 0 after the stream position is written, so the two positions
        // are stored apart.
        assertEquals(
            0L,
            TracksPlaybackPositionSubscriberImpl(storage).tracksPlaybackPositionFlow.first(),
        )
        assertEquals("https://host/watch?v=id", storedUrl)
        assertNull(CurrentUrlSubscriberImpl(storage).currentUrlFlow.first())
    }

    @Test
    fun theCurrentPlaylistIsReplacedAndItsTrackFollowsTheIndex() = runBlocking {
        // The tracks differ only in title, path and file name, so equality checks compare those
        // fields.
        fun track(title: String) = Track(1, title, "Artist", "Album", "/$title.mp3", 1, title, 2, 3)
        val publisher = CurrentPlaylistPublisherImpl(playlist)
        val currentTrack = CurrentTrackSubscriberImpl(storage, playlist).currentTrackFlow

        // The second call replaces the first list entirely, leaving only d and e.
        publisher.setCurrentPlaylist(listOf(track("a"), track("b"), track("c")))
        publisher.setCurrentPlaylist(listOf(track("d"), track("e")))
        // Index 1 points at e in the new list.
        CurrentTrackIndexPublisherImpl(storage).setCurrentTrackIndex(1)
        val second = currentTrack.first()
        // Index 2 is past the end of the two-track list, so the current track becomes null.
        CurrentTrackIndexPublisherImpl(storage).setCurrentTrackIndex(2)

        assertEquals(
            listOf(track("d"), track("e")),
            CurrentPlaylistSubscriberImpl(playlist).currentPlaylistFlow.first(),
        )
        assertEquals(track("e"), second)
        assertNull(currentTrack.first())
    }
}
