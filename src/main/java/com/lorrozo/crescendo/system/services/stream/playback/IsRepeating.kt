/*
 * Tells whether the stream player repeats, in any mode but off.
 */
package com.lorrozo.crescendo.system.services.stream.playback

import androidx.media3.common.Player

val PlayerProvider.isRepeating get() = player.repeatMode != Player.REPEAT_MODE_OFF
