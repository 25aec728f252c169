package app.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.network.ApiClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The app's image and file store. Everything lives under filesDir:
 * - temp_files/: the sticker being made: original.png (the picked or shot image), custom.png (the
 *   image being cropped and edited), and downloads for the share, GIF and AI screens;
 * - stored_assets/Community/<id>/: a community pack's downloads (0.webp, 1.webp ..., tray.png);
 * - <pack identifier>/: a pack as WhatsApp reads it: its stickers (<name>.webp, 512x512), its tray
 *   image (96x96 PNG) and its icon (custom_icon.png).
 * A bare name (custom.png, line_shapes/3.png) is read from temp_files, or else from the app's assets.
 */
object BitmapSaver {
    private const val TAG = "BitmapSaver"
    private const val TEMP_DIR = "temp_files"
    private const val STORED_ASSETS = "stored_assets"
    private const val WORK_IMAGE = "custom.png"
    private const val PICKED_IMAGE = "original.png"
    private const val PACK_ICON = "custom_icon.png"
    private const val PACK_TRAY = "custom_tray.png"
    private const val COMMUNITY_TRAY = "tray.png"
    private const val COMMUNITY_PREFIX = "com.example.community"
    private const val TRAY_SIZE = 96
    private const val STICKER_SIZE = 512
    private const val STICKER_MAX_BYTES = 100 * 1024

    /**
     * Downloads go to the app's server: a URL on a host of the reserved .example domain is sent to
     * the host of ApiClient.baseUrl when that is not the default server (as ApiClient does for its
     * own calls).
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(onServer(request.url)).build())
            }
            .build()
    }

    @JvmStatic
    fun onServer(url: HttpUrl): HttpUrl {
        val base = ApiClient.baseUrl.toHttpUrl()
        val defaultHost = ApiClient.DEFAULT_BASE_URL.toHttpUrl().host
        return if (base.host != defaultHost && url.host.endsWith(".example")) {
            url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        } else {
            url
        }
    }

    /**
     * Downloads url into filesDir/path (creating its folders) and tells whether it worked. Call it
     * off the main thread. A failed download leaves no file behind.
     */
    @JvmStatic
    fun downloadFile(context: Context, url: String?, path: String): Boolean {
        val httpUrl = url?.toHttpUrlOrNull()
        if (httpUrl == null) {
            Log.w(TAG, "not a web address: $url")
            return false
        }
        val target = File(context.filesDir, path)
        return try {
            client.newCall(Request.Builder().url(httpUrl).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    Log.w(TAG, "download of $url failed: HTTP ${response.code}")
                    return false
                }
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { body.byteStream().copyTo(it) }
                true
            }
        } catch (e: IOException) {
            Log.w(TAG, "download of $url failed: $e")
            target.delete()
            false
        }
    }

    /** Whether a community pack file (e.g. "Community/12/3.webp") is already in stored_assets. */
    @JvmStatic
    fun exists(context: Context, fileRef: String): Boolean =
        File(context.filesDir, "$STORED_ASSETS/$fileRef").exists()

    /**
     * Gives the downloaded community pack id its tray image: stored_assets/Community/<id>/tray.png
     * (or, without one, its first sticker) as a 96x96 PNG at <packPrefix><id>/tray.png, the pack
     * folder WhatsApp reads.
     */
    @JvmStatic
    @JvmOverloads
    fun handleCommunityPack(context: Context, id: String, packPrefix: String = COMMUNITY_PREFIX) {
        val downloads = File(context.filesDir, "$STORED_ASSETS/Community/$id")
        val source = File(downloads, COMMUNITY_TRAY).takeIf { it.isFile } ?: File(downloads, "0.webp")
        val image = BitmapFactory.decodeFile(source.path)
        if (image == null) {
            Log.w(TAG, "no tray image for community pack $id")
            return
        }
        writeImage(File(context.filesDir, "$packPrefix$id/$COMMUNITY_TRAY"), fitInto(image, TRAY_SIZE))
    }

    /** The image name in temp_files (or, without such a file, in the assets); throws when neither holds it. */
    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap =
        loadSavedBitmap(context, name) ?: throw FileNotFoundException("no image $name in $TEMP_DIR or the assets")

    /** As [loadBitmap], but null when the image is missing or unreadable. The bitmap is mutable. */
    @JvmStatic
    fun loadSavedBitmap(context: Context, name: String): Bitmap? {
        val options = BitmapFactory.Options().apply { inMutable = true }
        val file = File(context.filesDir, "$TEMP_DIR/$name")
        if (file.isFile) return BitmapFactory.decodeFile(file.path, options)
        return try {
            context.assets.open(name).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            null
        }
    }

    /** Decodes the image behind a content or file uri; throws when it can't be read as an image. */
    @JvmStatic
    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap {
        val stream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("cannot open $uri")
        return stream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("not an image: $uri")
    }

    /** Copies what uri holds into file (creating its folder); false, with no file left, when it fails. */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri, file: File): Boolean = try {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("cannot open $uri")
        file.parentFile?.mkdirs()
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        true
    } catch (e: Exception) {
        Log.w(TAG, "copy of $uri failed: $e")
        file.delete()
        false
    }

    /**
     * Writes bitmap to temp_files/name (custom.png, the image being edited, unless named) and
     * returns name. A null bitmap writes nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun saveBitmap(context: Context, bitmap: Bitmap?, name: String = WORK_IMAGE): String {
        if (bitmap != null) writeImage(File(context.filesDir, "$TEMP_DIR/$name"), bitmap)
        return name
    }

    /**
     * Writes bitmap at the absolute path; a .webp path gets a WhatsApp sticker (512x512 WebP of at
     * most 100 KB). Tells whether it was written.
     */
    @JvmStatic
    fun saveBitmap(path: String, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        val file = File(path)
        return if (file.name.endsWith(".webp", true)) writeSticker(file, bitmap) else writeImage(file, bitmap)
    }

    /** Writes bitmap as the picked image, temp_files/original.png, and returns that file. */
    @JvmStatic
    fun saveToTempFile(context: Context, bitmap: Bitmap?): File =
        File(context.filesDir, "$TEMP_DIR/" + saveBitmap(context, bitmap, PICKED_IMAGE))

    /**
     * Saves bitmap as a PNG in the phone's pictures (Pictures/<app name>/<name>.png) where the
     * gallery shows it; returns where it went, or null when it could not be saved.
     */
    @JvmStatic
    fun saveToGallery(context: Context, bitmap: Bitmap, name: String): Uri? {
        val fileName = if (name.contains('.')) name else "$name.png"
        val folder = context.applicationInfo.loadLabel(context.packageManager).toString()
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                try {
                    val out = resolver.openOutputStream(uri) ?: throw IOException("cannot open $uri")
                    out.use { compress(bitmap, Bitmap.CompressFormat.PNG, 100, it) }
                } catch (e: Exception) {
                    resolver.delete(uri, null, null)
                    throw e
                }
                uri
            } else {
                @Suppress("DEPRECATION")
                val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(pictures, "$folder/$fileName")
                if (!writeImage(file, bitmap)) return null
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            Log.w(TAG, "saving $fileName to the gallery failed: $e")
            null
        }
    }

    /** Writes the pack's icon, <identifier>/custom_icon.png, from bitmap (a null bitmap writes nothing). */
    @JvmStatic
    fun saveTrayIcon(context: Context, bitmap: Bitmap?, identifier: String) {
        if (bitmap != null) writeImage(File(context.filesDir, "$identifier/$PACK_ICON"), bitmap)
    }

    /**
     * Writes the pack's tray image, <identifier>/custom_tray.png (96x96 PNG, as WhatsApp wants it),
     * from bitmap and returns its name; "" (no tray yet) for a null bitmap.
     */
    @JvmStatic
    fun saveTrayImage(context: Context, bitmap: Bitmap?, identifier: String): String {
        if (bitmap == null) return ""
        writeImage(File(context.filesDir, "$identifier/$PACK_TRAY"), fitInto(bitmap, TRAY_SIZE))
        return PACK_TRAY
    }

    /** bitmap scaled to fit a transparent size x size square, centred. */
    private fun fitInto(bitmap: Bitmap, size: Int): Bitmap {
        if (bitmap.width == size && bitmap.height == size) return bitmap
        val scale = minOf(size.toFloat() / bitmap.width, size.toFloat() / bitmap.height)
        val width = maxOf(1, Math.round(bitmap.width * scale))
        val height = maxOf(1, Math.round(bitmap.height * scale))
        val square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        Canvas(square).drawBitmap(
            Bitmap.createScaledBitmap(bitmap, width, height, true),
            ((size - width) / 2).toFloat(), ((size - height) / 2).toFloat(), Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return square
    }

    /** Writes bitmap to file (creating its folder) as JPEG for .jpg/.jpeg, WebP for .webp, else PNG. */
    private fun writeImage(file: File, bitmap: Bitmap): Boolean {
        val name = file.name.lowercase()
        val format = when {
            name.endsWith(".jpg") || name.endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG
            name.endsWith(".webp") -> webpFormat()
            else -> Bitmap.CompressFormat.PNG
        }
        return writeTo(file) { compress(bitmap, format, 100, it) }
    }

    /** A 512x512 WebP sticker, at the best quality that keeps it within 100 KB. */
    private fun writeSticker(file: File, bitmap: Bitmap): Boolean {
        val sticker = fitInto(bitmap, STICKER_SIZE)
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            if (!sticker.compress(webpFormat(), quality, out)) return false
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > STICKER_MAX_BYTES && quality > 0)
        return writeTo(file) { it.write(bytes) }
    }

    private fun writeTo(file: File, write: (OutputStream) -> Unit): Boolean = try {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use(write)
        true
    } catch (e: IOException) {
        Log.w(TAG, "writing $file failed: $e")
        false
    }

    private fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, out: OutputStream) {
        if (!bitmap.compress(format, quality, out)) throw IOException("could not encode the image as $format")
    }

    @Suppress("DEPRECATION")
    private fun webpFormat(): Bitmap.CompressFormat =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
}
