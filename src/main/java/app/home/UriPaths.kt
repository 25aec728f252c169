package app.home

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.utils.BitmapSaver
import java.io.File

/**
 * A file path for a picked image or video: a file uri's own path, else a copy of the content in
 * filesDir/temp_files under the picked file's name (so its extension is kept); null when the
 * content can't be read.
 */
fun Uri.getPathFromUri(context: Context): String? {
    if (scheme == ContentResolver.SCHEME_FILE) return path
    val displayName = try {
        context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    } catch (e: Exception) {
        null
    }
    val name = (displayName ?: lastPathSegment ?: "image").substringAfterLast('/')
    val copy = File(context.filesDir, "temp_files/picked_$name")
    return if (BitmapSaver.copyUriToFile(context, this, copy)) copy.absolutePath else null
}
