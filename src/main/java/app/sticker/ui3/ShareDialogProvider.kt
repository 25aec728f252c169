/*
 * Zero-argument actions on MyPacksFragment, selected by the kind given at construction. Kind 0 and
 * any kind above 5 return the application's AppComponent, while kinds 1 to 5 act on the fragment
 * and return Unit. Kind 2 builds the bottom sheet for choosing a static or animated pack, and
 * kinds 3 and 4 are that sheet's click actions, each opening the create dialog with the matching
 * animated flag. Kind 1 refreshes the pack list and kind 5 shows the progress dialog.
 */
package app.sticker.ui3

import android.app.Activity
import android.net.Uri
import android.view.WindowManager
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.zennevik.minovan.R
import com.zennevik.minovan.MinoVan
import billing.AppComponent
import app.callbacks.DelegatingClickListener
import app.callbacks2.vibrate

class ShareDialogProvider(private val fragment: MyPacksFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // This path casts the fragment's context to Activity, so a null or non-Activity
                // context throws. The else branch uses requireActivity instead.
                return ((fragment.context as Activity).application as MinoVan).appContainer.appComponent as AppComponent
            }
            1 -> fragment.refreshPackList()
            2 -> {
                val ctx = fragment.requireContext()
                val inflater = fragment.getLayoutInflater()
                // These two instances are the click actions for the static and animated images, so
                // each choice opens the create dialog with the matching flag.
                val staticAction = ShareDialogProvider(fragment, 3)
                val animatedAction = ShareDialogProvider(fragment, 4)
                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(ctx)
                val view = inflater.inflate(R.layout.layout_createpack_dialog, null)
                dialog.setContentView(view)
                val lp = WindowManager.LayoutParams()
                // The existing window attributes are copied first, so only the width, height,
                // gravity and animation below change.
                lp.copyFrom(dialog.getWindow()!!.getAttributes())
                // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM, which gives a
                // full-width sheet pinned to the bottom.
                lp.width = -1
                lp.height = -2
                lp.gravity = 80
                lp.windowAnimations = R.style.DialogAnimationCommon
                dialog.getWindow()!!.setAttributes(lp)
                vibrate(ctx)
                val imageStatic = view.findViewById<SimpleDraweeView>(R.id.image_static)
                val imageAnim = view.findViewById<SimpleDraweeView>(R.id.image_anim)
                imageStatic.setActualImageResource(R.drawable.pack_type_static)
                imageAnim.setActualImageResource(R.drawable.pack_type_animate)
                // Animated preview needs a controller with auto-play enabled
                val imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.Builder().scheme("res").path(R.drawable.pack_type_animate.toString()).build()).build()
                val controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                controllerBuilder.setUri(imageRequest.sourceUri)
                controllerBuilder.setAutoPlayAnimations(true)
                imageAnim.setController(controllerBuilder.build())
                // The close button's listener gets the context and the dialog. Each image's
                // listener gets the dialog and the action built above.
                view.findViewById<ImageView>(R.id.close).setOnClickListener(DelegatingClickListener(12, ctx, dialog))
                imageStatic.setOnClickListener(DelegatingClickListener(14, dialog, staticAction))
                imageAnim.setOnClickListener(DelegatingClickListener(15, dialog, animatedAction))
                dialog.show()
            }
            3 -> fragment.showCreatePackDialog(false)
            4 -> fragment.showCreatePackDialog(true)
            5 -> fragment.dialog.show()
            else -> return (fragment.requireActivity().application as MinoVan).appContainer.appComponent as AppComponent
        }
        return Unit
    }
}
