package app.avatar.listeners

import android.widget.Toast
import com.zennevik.minovan.avatar.PackageActivity

/**
 * Ends a failed upload after the purchase: closes the wait dialog and says so (mode 0: the request
 * failed, any other mode: the server refused it). The purchase stays on the person, so the upload
 * can be retried from its status screen.
 */
class PackageActionRunnable(
    private val activity: PackageActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        activity.dialog.dismiss()
        val message = if (mode == 0) "Upload failed, please check your connection." else "Upload refused, please try again."
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
