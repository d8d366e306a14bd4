/*
 * Streams one HTTP response body into a file on the IO dispatcher in 64 KiB chunks. Cancellation
 * is checked between chunks, so cancelling the caller stops the transfer.
 */
package com.lorrozo.crescendo.system.services.video_cache.files

import com.lorrozo.crescendo.core.media.caching.CachingResult.DownloadResult
import com.lorrozo.crescendo.core.media.files.MediaFile
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Downloads media files */
class MediaFileDownloader {
    /**
     * Downloads [url] into [target], passing the percentage done to [onProgress]. A broken
     * connection is ConnectionLost and an HTTP error is Error; neither leaves the file behind.
     */
    suspend fun download(
        url: String,
        target: File,
        onProgress: (Int) -> Unit,
    ): DownloadResult = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Any status other than 200, for example 206 or 404, returns Error before any file is
            // opened.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext DownloadResult.Error
            // This is -1 when the server sends no length, in which case no progress is reported.
            val length = connection.contentLengthLong
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        // The CancellationException thrown here is not an IOException, so the
                        // catch below leaves the partial file in place; the caller must remove it.
                        ensureActive()
                        val read = input.read(buffer).takeIf { it >= 0 } ?: break
                        output.write(buffer, 0, read)
                        done += read
                        // For example, 3 MB done of 12 MB gives 25. The product is computed in
                        // Long, so large files don't overflow.
                        if (length > 0) onProgress((done * 100 / length).toInt())
                    }
                }
            }
            DownloadResult.Success(listOf(MediaFile(target)))
        } catch (e: IOException) {
            target.delete()
            DownloadResult.ConnectionLost
        } finally {
            connection.disconnect()
        }
    }
}
