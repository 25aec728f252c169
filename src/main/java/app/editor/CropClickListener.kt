/*
 * Routes the crop screen's buttons by action code. Code 0 saves the crop view's output bitmap as
 * custom.png and opens TemplateActivity, passing on isAnimated, identifier, stickerPosition and
 * imageId. Code 1 vibrates and goes back through the back-press dispatcher. Code 2 and every other
 * value hide the options layout and show CropFragment or ShapeCropFragment, and the fragment they
 * show is also kept in activity.fragment.
 */
package app.editor

import android.content.Intent
import android.view.View
import app.callbacks2.vibrate
import app.editor2.CropFragment
import app.editor2.ShapeCropFragment
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.TemplateActivity

class CropClickListener(val activity: CropActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val binding = activity.binding
                BitmapSaver.saveBitmap(activity, binding.cropImageView.outputBitmap, "custom.png")

                val intent = Intent(activity.applicationContext, TemplateActivity::class.java)
                intent.putExtra("isAnimated", activity.isAnimated)
                intent.putExtra("identifier", activity.identifier)
                intent.putExtra("stickerPosition", activity.stickerPosition)
                intent.putExtra("imageId", activity.imageId)
                activity.startActivity(intent)
            }
            1 -> {
                activity.applicationContext.vibrate()
                // Going through the dispatcher rather than calling finish() lets any registered
                // back callbacks handle the press first.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val binding = activity.binding
                binding.optionsLayout.setVisibility(View.GONE)
                val cropFragment = CropFragment()
                activity.fragment = cropFragment
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Both fragment branches replace the same container id, so either fragment swaps
                // out whatever that container currently holds.
                transaction.replace(2131296525, cropFragment)
                // Adding the transaction to the back stack means a later back press first reverses
                // this replace.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> {
                val binding2 = activity.binding
                binding2.optionsLayout.setVisibility(View.GONE)
                val shapeCropFragment = ShapeCropFragment()
                activity.fragment = shapeCropFragment
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(2131296525, shapeCropFragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
