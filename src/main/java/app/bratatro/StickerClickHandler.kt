/*
 * Handles clicks on the sticker screen, with kind choosing the action. Kind 0 submits. Kind 1
 * opens the image-only media picker. Kinds 2 and 3 call f with the crop view's rotation minus or
 * plus 90. Kind 4 goes back to the crop layout and shows the original bitmap. Any other kind
 * crops, saves and shows the result.
 */
package app.bratatro

import android.view.View
import app.ads.AppOpenAdManager
import com.canhub.cropper.CropImageView.RequestSizeOptions
import app.utils.BitmapSaver
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.PickVisualMediaRequest
import java.io.File

class StickerClickHandler(
    val kind: Int,
    val fragment: FacetStickerFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // With no cropped bitmap, onSubmitClick runs without imagePath being set here, so
                // it keeps its earlier value.
                if (fragment.resultBitmap == null) {
                    fragment.onSubmitClick()
                } else {
                    val saveFile = File(fragment.requireActivity().filesDir, "temp_files/crop_img.png")
                    saveFile.mkdirs()
                    // The path is temp_files/crop_img.png under the app's filesDir.
                    fragment.imagePath = saveFile.absolutePath
                    fragment.onSubmitClick()
                }
            }
            1 -> {
                // The picker is launched only after AppOpenAdManager.isEnabled is cleared, and
                // this handler never sets it back.
                AppOpenAdManager.isEnabled = false
                val request = PickVisualMediaRequest(ImageOnly)
                fragment.imagePicker.launch(request)
            }
            // toInt truncates toward zero. For example, a rotation of 30.5 gives f(-59) here and
            // f(120) in kind 3.
            2 -> fragment.binding.cropImageView.f((fragment.binding.cropImageView.rotation - 90).toInt())
            3 -> fragment.binding.cropImageView.f((fragment.binding.cropImageView.rotation + 90).toInt())
            4 -> {
                fragment.binding.apply {
                    cropLayout.visibility = View.VISIBLE
                    resultLayout.visibility = View.GONE
                    messageText.visibility = View.VISIBLE
                    // resultBitmap is not cleared here, so a later submit still takes the
                    // cropped-image branch.
                    resultImageView.setImageBitmap(fragment.originalBitmap)
                }
            }
            else -> {
                // Crops with RequestSizeOptions.NONE, saves the result as crop_img.png, then displays
                // it.
                fragment.resultBitmap = fragment.binding.cropImageView.c(RequestSizeOptions.NONE)
                BitmapSaver.saveBitmap(
                    fragment.requireActivity(), fragment.resultBitmap, "crop_img.png"
                )
                fragment.binding.apply {
                    cropLayout.visibility = View.GONE
                    messageText.visibility = View.VISIBLE
                    resultLayout.visibility = View.VISIBLE
                    resultImageView.setImageBitmap(fragment.resultBitmap)
                }
            }
        }
    }
}
