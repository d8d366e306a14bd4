package com.lorrozo.crescendo.system.services.stream.media_session

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaSession
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentMetadataFlow

/**
 * The stream's media session; its metadata follows the stored current metadata (see
 * MetadataMonitoring.kt).
 */
class MediaSessionManager(context: Context, repository: StorageRepository) {
    /**
     * The session is active from creation until release. Media controls reach it for as long as
     * the service holds it.
     */
    val session = MediaSession(context, "StreamService").apply { isActive = true }

    val currentMetadataFlow = repository.currentMetadataFlow

    /** The metadata last set on the session */
    var metadata: MediaMetadata? = null
        private set

    /**
     * The value is kept before it goes to the session, so [metadata] always matches what the
     * session was last given.
     */
    fun updateMetadata(metadata: MediaMetadata) {
        this.metadata = metadata
        session.setMetadata(metadata)
    }

    /**
     * The session must not be used after this call. StreamService calls it in onDestroy.
     */
    fun release() = session.release()
}
