/*
 * Keeps a player's audio effects in line with the stored settings by combining eight stored flows
 * into one value and rebuilding everything whenever that value changes. Each change releases the
 * previous Equalizer, BassBoost and PresetReverb. If effects are disabled it then resets the
 * playback parameters; otherwise it applies speed and pitch and creates fresh effects on the
 * player's audio session. The created effects are kept in effects between changes so the next
 * change can release them.
 */
package com.lorrozo.crescendo.system.services.effects

import android.content.Context
import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.widget.Toast
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.sources.effects.AudioEffectsEnabledSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.BassStrengthSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerBandsSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerParamSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.EqualizerPresetStateSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.PitchSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.ReverbPresetSubscriberImpl
import com.lorrozo.crescendo.data.sources.effects.SpeedSubscriberImpl
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Applies the stored audio effects to a player, at once on every change: while they are enabled,
 * its speed and pitch, and the equalizer, bass boost and reverb on its audio session; while they
 * are disabled, normal playback. Effects that can't be set up are reported to the user.
 */
class AudioEffectsController(
    private val context: Context,
    private val storageRepository: StorageRepository,
    private val player: ExoPlayer,
) {
    /**
     * Effects created for the latest settings; empty while effects are disabled or after their
     * setup failed.
     */
    private var effects = listOf<AudioEffect>()

    /** Follows the stored settings in [scope] */
    fun launchIn(scope: CoroutineScope) = scope.launch {
        // Enabling, speed and pitch, which drive the player's playback parameters.
        val playback = combine(
            AudioEffectsEnabledSubscriberImpl(storageRepository).areAudioEffectsEnabledFlow,
            SpeedSubscriberImpl(storageRepository).speedFlow,
            PitchSubscriberImpl(storageRepository).pitchFlow,
        ) { isEnabled, speed, pitch -> Triple(isEnabled, speed, pitch) }
        // Equalizer mode, preset, band levels, bass strength and reverb preset, which are set on
        // audio session effects.
        val sound = combine(
            EqualizerParamSubscriberImpl(storageRepository).equalizerParamFlow,
            EqualizerPresetStateSubscriberImpl(storageRepository).equalizerPresetFlow,
            EqualizerBandsSubscriberImpl(storageRepository).equalizerBandsFlow,
            BassStrengthSubscriberImpl(storageRepository).bassStrengthFlow,
            ReverbPresetSubscriberImpl(storageRepository).reverbPresetFlow,
        ) { param, preset, bands, bass, reverb -> SoundEffects(param, preset, bands, bass, reverb) }

        // The settings share their DataStore with the playback positions, whose writes re-emit them
        playback.combine(sound, ::Pair).distinctUntilChanged().collect { (playbackEffects, sound) ->
            val (isEnabled, speed, pitch) = playbackEffects
            // Release comes before anything else, so neither disabling nor rebuilding leaves an
            // old effect attached to the session.
            effects.forEach(AudioEffect::release)
            effects = listOf()
            // Disabled means normal playback and no effects, whatever speed or pitch is stored.
            if (!isEnabled) {
                player.playbackParameters = PlaybackParameters.DEFAULT
                return@collect
            }
            player.playbackParameters = PlaybackParameters(speed, pitch)
            // On any failure, effects stays empty and the user sees a long toast.
            runCatching { effects = sound.setUp(player.audioSessionId) }.onFailure {
                Toast.makeText(context, R.string.audio_effects_init_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The sound settings of one emission; data class equality lets distinctUntilChanged drop
     * repeated values.
     */
    private data class SoundEffects(
        val param: EqualizerBandsPreset,
        val preset: Short,
        val bands: ImmutableList<Short>,
        val bass: Short,
        val reverb: Short,
    ) {
        /**
         * Creates the three effects on the given session with priority 0 and enables each one.
         */
        fun setUp(session: Int) = listOf(
            Equalizer(0, session).apply {
                // In PRESET mode only the stored preset is used. Otherwise each stored level goes
                // to the band at its index: for example, levels [300, -200] set band 0 to 300 and
                // band 1 to -200.
                if (param == EqualizerBandsPreset.PRESET) usePreset(preset)
                else bands.forEachIndexed { band, level -> setBandLevel(band.toShort(), level) }
                enabled = true
            },
            BassBoost(0, session).apply {
                setStrength(bass)
                enabled = true
            },
            PresetReverb(0, session).apply {
                // Inside apply, preset is the reverb's own property, not the data class's preset
                // field.
                preset = reverb
                enabled = true
            },
        )
    }
}
