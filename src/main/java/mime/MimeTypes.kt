/*
 * Maps a path's extension, lowercased in the US locale, to a MIME type.
 */
package mime

import java.util.Locale

object MimeTypes {
    val MIME_TYPES = mapOf(
        "mkv" to "video/x-matroska",
        "glb" to "model/gltf-binary"
    )

    fun getMimeType(path: String): String? {
        val extension = path.substringAfterLast('.', "").takeIf { it.isNotEmpty() }
        val mime = extension?.lowercase(Locale.US)?.let {
            // The lookup tries the platform overrides first, then mimeTypeMap, then the local map;
            // a path with no dot or ending in a dot gives null.
            PlatformMimeTypes.overrides[it]
                ?: PlatformMimeTypes.mimeTypeMap.getMimeTypeFromExtension(it)
                ?: MIME_TYPES[it]
        }
        return mime
    }
}
