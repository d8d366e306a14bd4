package com.lorrozo.crescendo.domain.interactor.tracks

/**
 * Starts the track player service on the stored current playlist and index.
 */
interface TrackServiceInteractor {
    /**
     * Store the current playlist and index before calling, since the service starts on the stored
     * ones.
     */
    fun startPlaying(start: TrackServiceStart)
}
