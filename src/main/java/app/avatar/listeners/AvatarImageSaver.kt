package app.avatar.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import app.images.ResourceTarget
import util.FileNameUtils
import app.utils.BitmapSaver
import com.zennevik.minovan.avatar.AvatarDetailActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

// mode 0 shares the loaded bitmap, any other mode saves it
class AvatarImageSaver(
    private val activity: AvatarDetailActivity,
    private val mode: Int
) : ResourceTarget() {

    /**
     * Mode 0 writes a temporary PNG and opens a share chooser for it. Other modes save the bitmap
     * to the gallery through saveToGallery under a bare timestamp.
     */
    override fun onResourceReady(obj: Any) {
        when (mode) {
            0 -> {
                val bitmap = obj as Bitmap
                // The name only changes once per second, so two shares within the same second use
                // the same file name.
                val dateFormat = SimpleDateFormat("ddMMyyyy_HHmmss")
                val timestamp = FileNameUtils.appendExtension(dateFormat.format(Date()), ".png")
                BitmapSaver.saveBitmap(activity.applicationContext, bitmap, timestamp)
                
                // The share URI is built from filesDir/temp_files plus the name given to
                // saveBitmap, so the two must stay in step.
                val imagePath = File(activity.filesDir, "temp_files")
                val fileToShare = File(imagePath, timestamp)
                // getUriForFile throws IllegalArgumentException unless this authority and path
                // match a FileProvider configured for the app.
                val uri = FileProvider.getUriForFile(
                    activity.applicationContext,
                    "com.zennevik.minovan.filecontentprovider",
                    fileToShare
                )

                val intent = Intent("android.intent.action.SEND")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setType("image/*")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(intent, "Share image via"))
            }
            else -> {
                val bitmap = obj as Bitmap
                val dateFormat = SimpleDateFormat("ddMMyyyy_HHmmss")
                // Unlike mode 0, no extension is appended here.
                val timestamp = dateFormat.format(Date())
                BitmapSaver.saveToGallery(activity.applicationContext, bitmap, timestamp)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
