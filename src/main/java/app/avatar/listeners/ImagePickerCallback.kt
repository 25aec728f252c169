/*
 * Receives image picks for SelectImageActivity and passes each picked Uri to the activity. It then
 * opens AvatarCropActivity with the person id and the activity's selectedImagePaths. Action 0
 * expects an ActivityResult and any other action expects a List of Uri.
 */
package app.avatar.listeners

import android.content.Intent
import androidx.activity.result.ActivityResult
import app.callbacks2.debugLog
import com.zennevik.minovan.avatar.AvatarCropActivity
import com.zennevik.minovan.avatar.SelectImageActivity
import android.net.Uri

class ImagePickerCallback(val activity: SelectImageActivity, val action: Int) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        when(action){
            0 -> {
                val result = o as ActivityResult

                // Only -1 (Activity.RESULT_OK) is handled; with that code the crop screen opens
                // even when the result carries neither clipData nor data.
                if (result.resultCode == -1) {
                    val resultData: Intent? = result.data
                    // clipData holds a multi-item selection and is checked first, and data holds a
                    // single pick.
                    if (resultData?.clipData != null) {
                        var itemCount = 0
                        val clipData = resultData.clipData
                        if (clipData != null) {
                            itemCount = clipData.itemCount
                        }
                        debugLog("image_count$itemCount")

                        for (i in 0 until itemCount) {
                            // The !! assumes every clip item carries a Uri.
                            val uri = resultData.clipData?.getItemAt(i)?.uri!!
                            activity.handleImagePicked(uri)
                        }
                    } else if (resultData?.data != null) {
                        val data = resultData.data!!
                        activity.handleImagePicked(data)
                    }
                    val intent = Intent(activity, com.zennevik.minovan.avatar.AvatarCropActivity::class.java)
                    intent.putExtra("id", activity.personId)
                    intent.putStringArrayListExtra("originalImageList", activity.selectedImagePaths)
                    activity.startActivity(intent)
                }
            }

            else -> {
                val list: List<Uri> = o as List<Uri>
                debugLog("image_uris $list")
                // An empty list stops here without opening the crop screen, unlike the action 0
                // path.
                if (list.isNotEmpty()) {
                    val size = list.size
                    debugLog("image_count $size")

                    for(i in 0 until size)
                        activity.handleImagePicked(list[i])

                    val intent = Intent(activity, AvatarCropActivity::class.java)
                    intent.putExtra("id", activity.personId)
                    intent.putStringArrayListExtra("originalImageList", activity.selectedImagePaths)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
