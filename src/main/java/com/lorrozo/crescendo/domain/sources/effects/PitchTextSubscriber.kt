/*
 * Pitch rendered as text, offered only as a read-only flow of Strings.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface PitchTextSubscriber {
    val pitchTextFlow: Flow<String>
}
