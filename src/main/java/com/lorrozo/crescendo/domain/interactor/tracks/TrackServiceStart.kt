/*
 * Start mode for startPlaying: RESUME when the track path is unchanged, otherwise NEW_TRACK.
 */
package com.lorrozo.crescendo.domain.interactor.tracks

enum class TrackServiceStart { RESUME, NEW_TRACK }
