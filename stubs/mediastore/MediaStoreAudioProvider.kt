// Stand-in for the device's media database (MediaStore's audio table), which is the host's: a
// ContentProvider that a run registers for MediaStore's authority. It lists the audio files of one
// folder, the system property crescendo.media.dir or else the music folder, with the columns the
// app reads, each taken from the file itself (its tags and duration) through FFmpeg (JAVE).
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Audio.Media
import ffmpeg.tagsOf
import java.io.File
import ws.schild.jave.MultimediaObject

class MediaStoreAudioProvider : ContentProvider() {
    private val folder
        get() = System.getProperty("crescendo.media.dir")?.let(::File)
            ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

    override fun onCreate() = true

    /** Reads the folder anew and runs the query, as SQL, over a table of its audio files */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor {
        val database = SQLiteDatabase.create(null)
        database.execSQL(
            "CREATE TABLE audio (${Media._ID} INTEGER PRIMARY KEY, ${Media.TITLE} TEXT, " +
                "${Media.ARTIST} TEXT, ${Media.ALBUM} TEXT, ${Media.DATA} TEXT, " +
                "${Media.DURATION} INTEGER, ${Media.DISPLAY_NAME} TEXT, ${Media.DATE_ADDED} INTEGER, " +
                "${Media.TRACK} INTEGER)"
        )
        folder.listFiles().orEmpty().filter { it.isFile }.sorted().forEach { file ->
            val info = runCatching { MultimediaObject(file).info }.getOrNull()
            if (info?.audio == null) return@forEach
            val tags = tagsOf(file)
            database.insert("audio", null, ContentValues().apply {
                put(Media.TITLE, tags["title"] ?: file.nameWithoutExtension)
                put(Media.ARTIST, tags["artist"] ?: "<unknown>")
                put(Media.ALBUM, tags["album"] ?: "<unknown>")
                put(Media.DATA, file.path)
                put(Media.DURATION, info.duration)
                put(Media.DISPLAY_NAME, file.name)
                put(Media.DATE_ADDED, file.lastModified() / 1000)
                put(Media.TRACK, tags["track"]?.substringBefore('/')?.toIntOrNull() ?: 0)
            })
        }
        // Any uri queries the whole folder, unlike MediaStore, where a uri can name one item.
        return database.query("audio", projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun getType(uri: Uri) = "audio/*"

    /**
     * Inserting throws, unlike MediaStore, which adds the row and returns its uri.
     */
    override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        throw UnsupportedOperationException()

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ) = throw UnsupportedOperationException()
}
