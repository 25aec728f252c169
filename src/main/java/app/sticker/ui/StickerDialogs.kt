/*
 * Builds two bottom-sheet dialogs for the sticker flow. showPackDetails inflates the pack form,
 * prefills it from an existing pack if one is given, and leaves validation and submission to
 * PackCreateClickListener. showShareOptions previews the exported file through Fresco via a
 * FileProvider uri. It shows up to three caller-chosen options and a share row.
 */
package app.sticker.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.callbacks.DelegatingClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.zennevik.minovan.R
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.google.android.material.bottomsheet.BottomSheetDialog
import images.FrescoRequests
import java.io.File

/**
 * Pack-creation and share-sheet dialogs used by the sticker import/export
 * flow.
 */
object StickerDialogs {
/**
 * A null pack gives an empty form. A non-null pack prefills the title, usually the publisher, and
 * the switch.
 */
fun showPackDetails(
    context: Context,
    layoutInflater: LayoutInflater,
    pack: StickerPack?,
    isPublic: Boolean,
    onPackCreated: (StickerPack) -> Any?,
) {
    val dialog = BottomSheetDialog(context)
    val view = layoutInflater.inflate(R.layout.view_create_sticker_pack, null)
    dialog.setContentView(view)
    val txtTitle: EditText = view.findViewById(R.id.txtTitle)
    val txtPublisher: EditText = view.findViewById(R.id.txtPublisher)
    val invPrivateSwitch: SwitchCompat = view.findViewById(R.id.invPrivateSwitch)
    val btnSubmit: Button = view.findViewById(R.id.btnSubmit)

    pack?.let { details ->
        txtTitle.setText(details.name)

        // A publisher containing the sample placeholder text, in any case, is not copied, which
        // leaves the field empty.
        if (!details.publisher.contains("ALEX SAMPLE", ignoreCase = true)) {
            txtPublisher.setText(details.publisher)
        }

        // Throws if the pack id is not among the created packs.
        val createdPack = getCreatedPackById(details.identifier)!!
        // The switch is checked only when the stored isPublic equals 1. Any other value leaves it
        // unchecked.
        invPrivateSwitch.isChecked = (createdPack.isPublic == 1)
    }

    // The click listener receives the views, the dialog, the original pack and the isPublic
    // argument, and does the rest of the work.
    btnSubmit.setOnClickListener(
        PackCreateClickListener(
            btnSubmit,
            pack,
            txtTitle,
            txtPublisher,
            invPrivateSwitch,
            dialog,
            onPackCreated,
            isPublic,
            context,
        )
    )
    dialog.show()
}

/**
 * Each of the three options has its own callback and its own visibility flag. A false flag sets
 * the row to GONE, so it takes no space.
 */
fun showShareOptions(
    context: Context,
    layoutInflater: LayoutInflater,
    finalImage: File,
    listener1: () -> Unit,
    listener2: () -> Unit,
    listener3: () -> Unit,
    option1Visibility: Boolean,
    option2Visibility: Boolean,
    option3Visibility: Boolean,
) {
    val dialog = BottomSheetDialog(context)
    val view = layoutInflater.inflate(R.layout.view_editor_sharing_list, null)
    dialog.setContentView(view)
    // Copying the current attributes first keeps the other window settings, then full width, wrap
    // height, bottom gravity and the animation style replace the copied values.
    val params = WindowManager.LayoutParams()
    params.copyFrom(dialog.window!!.attributes)
    params.width = WindowManager.LayoutParams.MATCH_PARENT
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    params.gravity = Gravity.BOTTOM
    params.windowAnimations = R.style.DialogAnimation
    dialog.window!!.attributes = params
    val image: SimpleDraweeView = view.findViewById(R.id.image)
    // getUriForFile throws IllegalArgumentException if the file lies outside the paths the
    // provider shares.
    val uri = FileProvider.getUriForFile(context, "com.example.minovan.filecontentprovider", finalImage)
    val builder = FrescoRequests.newBuilder()
    builder.setUri(uri)
    // Auto-play starts animated images such as GIFs once they load.
    builder.setAutoPlayAnimations(true)
    image.controller = builder.build()
    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewMeme)
    // Gives the grid four columns, and no adapter is set here.
    recyclerView.layoutManager = GridLayoutManager(context, 4)
    val layOption1: LinearLayout = view.findViewById(R.id.layOption1)
    layOption1.visibility = if (option1Visibility) View.VISIBLE else View.GONE
    // Options 1 and 2 get the dialog along with their callbacks, while option 3 gets only its
    // callback through a ClickDispatcher.
    layOption1.setOnClickListener(DialogActionClickListener(dialog, listener1, 0))
    val layOption2: LinearLayout = view.findViewById(R.id.layOption2)
    layOption2.visibility = if (option2Visibility) View.VISIBLE else View.GONE
    layOption2.setOnClickListener(DialogActionClickListener(dialog, listener2, 1))
    val layOption3: LinearLayout = view.findViewById(R.id.layOption3)
    layOption3.visibility = if (option3Visibility) View.VISIBLE else View.GONE
    layOption3.setOnClickListener(ClickDispatcher(listener3, 10))
    val shareLayout: LinearLayout = view.findViewById(R.id.shareLayout)
    // The share row receives the same content uri as the preview.
    shareLayout.setOnClickListener(DelegatingClickListener(11, uri, context))
    dialog.show()
}
}
