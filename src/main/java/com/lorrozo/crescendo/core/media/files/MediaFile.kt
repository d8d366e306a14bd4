package com.lorrozo.crescendo.core.media.files

import java.io.File

/**
 * A media file written by a download step.
 */
data class MediaFile(val file: File)
