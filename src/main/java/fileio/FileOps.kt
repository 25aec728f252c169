package fileio

import java.io.File

/** File-system helpers. */
object FileOps {
    /** Deletes directory with everything in it; true when nothing of it is left. */
    @JvmStatic
    fun deleteDirectory(directory: File): Boolean = directory.deleteRecursively()
}
