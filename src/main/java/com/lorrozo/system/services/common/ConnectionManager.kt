package com.lorrozo.system.services.common

/**
 * A started service that knows its latest start request.
 */
interface ConnectionManager {
    /** The id of the latest start request, the one that stopSelfResult must be given to stop */
    val startId: Int
}
