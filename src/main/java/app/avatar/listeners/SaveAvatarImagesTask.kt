/*
 * Saves every non-empty image of the one person avatar chosen by personIndex to the gallery. It
 * posts AvatarUiRunnable with tag 0 to the UI thread before the loop and tag 1 after it. Each URL
 * is loaded through Glide into a BitmapFuture, and get() blocks, so the task must run off the main
 * thread. GeneratedAvatarResponseHandler starts it on Dispatchers.IO with the tapped row index.
 */
package app.avatar.listeners

import android.graphics.Bitmap
import app.request.BitmapFuture
import app.utils.BitmapSaver
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import java.text.SimpleDateFormat
import java.util.Date

class SaveAvatarImagesTask(
    private val activity: GeneratedAvatarActivity,
    private val personIndex: Int
) {
    suspend fun run() {
        activity.runOnUiThread(AvatarUiRunnable(
            activity,
            0
        ))
        
        val avatarList = activity.avatar!!.personAvatar
        // personIndex must be within personAvatar. An index out of range throws here, after the
        // start runnable has already been posted.
        val imageSize = avatarList[personIndex].images.size

        for (index in 0 until imageSize) {
            val imageUrl = activity.avatar!!.personAvatar[personIndex].images[index]
            if (imageUrl.length > 0) {
                val glide = com.bumptech.glide.Glide.with(activity.applicationContext)
                val requestBuilder = glide.asBitmap()
                val loadedRequest = requestBuilder.load(activity.avatar!!.personAvatar[personIndex].images[index])
                
                // blocks until the bitmap has been loaded
                val bitmapFuture = BitmapFuture()
                loadedRequest.addListener(bitmapFuture).into(bitmapFuture)
                // This blocks the coroutine's thread. If it throws, this image is skipped and the
                // loop goes on.
                val bitmap = try {
                    bitmapFuture.get() as Bitmap
                } catch (e: Exception) {
                    continue
                }
                
                // Timestamps have one-second resolution. For example, two images finished at
                // 14:05:09 on the same day both get the same name.
                val simpleDateFormat = SimpleDateFormat("ddMMyyyy_HHmmss")
                val timestamp = simpleDateFormat.format(Date())
                val context = activity.applicationContext
                BitmapSaver.saveToGallery(context, bitmap, timestamp)
            }
        }

        // This is posted even when every load failed.
        activity.runOnUiThread(AvatarUiRunnable(
            activity,
            1
        ))
    }
}
