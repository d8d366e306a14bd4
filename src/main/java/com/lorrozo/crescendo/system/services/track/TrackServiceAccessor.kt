/*
 * Starts TrackService by intent, passing the start mode as its enum name.
 */
package com.lorrozo.crescendo.system.services.track

import android.content.Context
import android.content.Intent
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceInteractor
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceStart

/** Starts TrackService, which plays the stored current playlist as [TrackServiceStart] says */
class TrackServiceAccessor(private val context: Context) : TrackServiceInteractor {
    /**
     * onStartCommand turns the name back with valueOf. Calling this while the service runs reloads
     * playback from the stored state.
     */
    override fun startPlaying(start: TrackServiceStart) {
        context.startService(
            Intent(context, TrackService::class.java).putExtra(TrackService.START_EXTRA, start.name)
        )
    }
}
