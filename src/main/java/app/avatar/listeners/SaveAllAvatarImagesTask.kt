/*
 * Downloads every non-empty image URL of every person avatar in activity.avatar and saves each
 * bitmap to the gallery. AvatarUiRunnable with tag 2 is posted to the UI thread before the loop,
 * and tag 3 after it. Each image is loaded with Glide into a BitmapFuture, which is passed as both
 * the request listener and the target, and get() waits for the result. For that reason run must be
 * called off the main thread, as GeneratedAvatarClickListener does with Dispatchers.IO.
 */
package app.avatar.listeners

import android.graphics.Bitmap
import app.request.BitmapFuture
import app.utils.BitmapSaver
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import java.text.SimpleDateFormat
import java.util.Date

class SaveAllAvatarImagesTask(
    private val activity: GeneratedAvatarActivity
) {
    suspend fun run() {
        activity.runOnUiThread(AvatarUiRunnable(
            activity,
            2
        ))
        
        val avatarCount = activity.avatar!!.personAvatar.size

        for (personIdx in 0 until avatarCount) {
            val imageCount = activity.avatar!!.personAvatar[personIdx].images.size

            for (imageIdx in 0 until imageCount) {
                val imageUrl = activity.avatar!!.personAvatar[personIdx].images[imageIdx]
                // Empty URLs are skipped without starting a load.
                if (imageUrl.length > 0) {
                    val glide = com.bumptech.glide.Glide.with(activity.applicationContext)
                    val requestBuilder = glide.asBitmap()
                    val loadedRequest = requestBuilder.load(activity.avatar!!.personAvatar[personIdx].images[imageIdx])

                    // blocks until the bitmap has been loaded
                    val bitmapFuture = BitmapFuture()
                    loadedRequest.addListener(bitmapFuture).into(bitmapFuture)
                    // This blocks the coroutine's thread. A failure here skips this image and the
                    // run goes on to the next one.
                    val bitmap = try {
                        bitmapFuture.get() as Bitmap
                    } catch (e: Exception) {
                        continue
                    }
                    
                    // The name has one-second resolution, so images saved within the same second
                    // get the same timestamp; what happens then depends on BitmapSaver.
                    val simpleDateFormat = SimpleDateFormat("ddMMyyyy_HHmmss")
                    val timestamp = simpleDateFormat.format(Date())

                    val context = activity.applicationContext
                    BitmapSaver.saveToGallery(context, bitmap, timestamp)
                }
            }
        }

        // This is posted even when some or all images failed, because a failure only moves the
        // loop on to the next image.
        activity.runOnUiThread(AvatarUiRunnable(
            activity,
            3
        ))
    }
}
