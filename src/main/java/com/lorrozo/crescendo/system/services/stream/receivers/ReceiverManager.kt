/*
 * Registers and unregisters the nine stream-control receivers held by StreamService, pairing each
 * with the action string its senders must broadcast. registerReceivers must run before
 * unregisterReceivers, because Android's unregisterReceiver throws IllegalArgumentException for a
 * receiver that is not registered.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.utils.extensions.registerReceiverCompat

/**
 * The chained run blocks only sequence the calls, pause first and stop last. Inside each block,
 * registerReceiverCompat and the receiver fields still resolve through the enclosing
 * StreamService, so the value returned by the previous call goes unused.
 */
fun StreamService.registerReceivers() = registerReceiverCompat(
    pauseReceiver,
    "com.lorrozo.crescendo.services.stream_service.PAUSE"
).run {
    registerReceiverCompat(
        resumeReceiver,
        "com.lorrozo.crescendo.services.stream_service.RESUME"
    )
}.run {
    registerReceiverCompat(
        switchVideoReceiver,
        "com.lorrozo.crescendo.services.stream_service.SWITCH_VIDEO"
    )
}.run {
    registerReceiverCompat(
        tenSecsBackReceiver,
        "com.lorrozo.crescendo.services.stream_service.10_SECS_BACK"
    )
}.run {
    registerReceiverCompat(
        tenSecsForwardReceiver,
        "com.lorrozo.crescendo.services.stream_service.10_SECS_FORWARD"
    )
}.run {
    registerReceiverCompat(
        seekToReceiver,
        "com.lorrozo.crescendo.services.stream_service.SEEK_TO"
    )
}.run {
    registerReceiverCompat(
        repeatChangedReceiver,
        "com.lorrozo.crescendo.services.stream_service.REPEAT_CHANGED"
    )
}.run {
    registerReceiverCompat(
        dismissNotificationReceiver,
        "com.lorrozo.crescendo.services.stream_service.DISMISS_NOTIFICATION"
    )
}.run {
    registerReceiverCompat(
        stopReceiver,
        "com.lorrozo.crescendo.services.stream_service.STOP"
    )
}

/**
 * Unregisters in the same order as registration; if one call throws, the receivers after it stay
 * registered.
 */
fun StreamService.unregisterReceivers() = run {
    unregisterReceiver(pauseReceiver)
}.run {
    unregisterReceiver(resumeReceiver)
}.run {
    unregisterReceiver(switchVideoReceiver)
}.run {
    unregisterReceiver(tenSecsBackReceiver)
}.run {
    unregisterReceiver(tenSecsForwardReceiver)
}.run {
    unregisterReceiver(seekToReceiver)
}.run {
    unregisterReceiver(repeatChangedReceiver)
}.run {
    unregisterReceiver(dismissNotificationReceiver)
}.run {
    unregisterReceiver(stopReceiver)
}
