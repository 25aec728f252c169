package util

import java.util.UUID

/** Names the app gives its files. */
object FileNameUtils {
    /** The file name of a pack's n-th image: numbered(2, ".webp") is "2.webp". */
    @JvmStatic
    fun numbered(index: Int, extension: String): String = "$index$extension"

    /** name with extension added: appendExtension("01012024_101500", ".png") is "01012024_101500.png". */
    @JvmStatic
    fun appendExtension(name: String, extension: String): String = name + extension

    /** A new random name (a UUID string); purpose only says what it is for and is not part of it. */
    @JvmStatic
    fun generate(purpose: String): String = UUID.randomUUID().toString()
}
