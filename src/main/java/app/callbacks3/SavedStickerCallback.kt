/*
 * Routes the results of asynchronous work on the saved sticker screen back into its activity, with
 * the constructor's case index choosing which handler runs on the untyped result. Each index
 * expects one result type, such as a share response, a message string, a community response, a
 * throwable, a loaded pack, a mute flag or a tap position, and casts to it. Pairing an index with
 * the wrong producer fails with a ClassCastException. Most handlers close the activity's progress
 * dialog and report through a Toast. The backup handler chains into downloadPack, using instances
 * 9 and 10 of this class as its success and failure callbacks.
 */
package app.callbacks3

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks.DelegatingClickListener
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.debugLog
import app.callbacks2.downloadPack
import app.callbacks2.vibrate
import app.sticker.ui.StickerDialogs
import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.PackAddModel
import com.zennevik.minovan.model.PackShareResponse
import com.zennevik.minovan.model.ShareCommunityResponse
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.updateCreatedPack
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.imagepipeline.core.ImagePipelineFactory
import java.io.File

/**
 * Handlers read and overwrite the activity's stickerPack, createdStickerPack, dialog and binding,
 * so invoke must run on the UI thread while that activity is alive.
 */
class SavedStickerCallback(private val activity: SavedStickerDetailActivity, private val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any index outside 0 to 12 falls to the else branch, which expects an Int position.
        when (caseIndex) {
            0 -> {
                // Case 0 handles the result of a backup upload; the cast throws if the producer
                // passed anything else.
                val response = result as PackShareResponse
                debugLog("share_response : " + response)
                debugLog("share_response : " + response.pack_id)
                // Status 1 means success; any other value, including 0, takes the failure branch,
                // which closes the dialog at once.
                if (response.status == 1) {
                    Toast.makeText(
                        activity,
                        "Backed Up Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The progress dialog stays open here and is closed later, either by case 9
                    // after the list refresh or by case 10 with the error text.
                    downloadPack(
                        activity.applicationContext,
                        response.pack_id,
                        activity.identifier, SavedStickerCallback(activity, 9), SavedStickerCallback(activity, 10)
                    )
                } else {
                    activity.dialog.dismiss()
                    Toast.makeText(
                        activity,
                        "Backup failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Case 1 handles a failure that carries a plain message string and shows it as is.
            1 -> {
                activity.dialog.dismiss()
                Toast.makeText(
                    activity,
                    result as String,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Case 2 handles the server's answer to adding the pack to the community.
            2 -> {
                val response = result as ShareCommunityResponse
                if (response.status == 1) {
                    // Keys from the response are copied onto the cached created pack and written
                    // back through updateCreatedPack; case 8 later checks this privateKey before
                    // resubmitting.
                    activity.createdStickerPack.uniqueKey = response.unique_key
                    activity.createdStickerPack.privateKey = response.private_key
                    activity.createdStickerPack.community_id = response.community_id
                    updateCreatedPack(activity.createdStickerPack)

                    Toast.makeText(
                        activity,
                        "Added to Community Successfully.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity,
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Case 3 only shows the throwable's message and leaves the dialog as it is.
            3 -> {
                Toast.makeText(
                    activity,
                    (result as Throwable).message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Cases 4 and 5 handle image failures the same way: they close the progress dialog and
            // log the error, showing nothing to the user.
            4 -> {
                activity.dialog.dismiss()
                debugLog("image_error : " + (result as Throwable).message)
            }

            5 -> {
                activity.dialog.dismiss()
                debugLog("image_error : " + (result as Throwable).message)
            }

            // Case 6 handles the result of editing the pack; only its message is logged, after the
            // dialog is closed.
            6 -> {
                val response = result as PackAddModel
                activity.dialog.dismiss()
                debugLog("edit_pack_response : " + response.message)
                response.status
            }

            // Cases 7 and 12 only close the dialog, for producers whose result has nothing to
            // show.
            7 -> {
                activity.dialog.dismiss()
            }

            8 -> {
                // Case 8 handles a freshly loaded pack, which replaces the activity's current pack
                // and fills the header text.
                val pack = result as StickerPack
                activity.binding.packNameText.text = pack.name
                activity.binding.publisherText.visibility = View.VISIBLE
                activity.binding.publisherText.text = pack.publisher
                activity.stickerPack = pack
                // The non-null assertion requires a created-pack record with this identifier; if
                // none exists, this line throws a NullPointerException.
                activity.createdStickerPack = getCreatedPackById(pack.identifier)!!

                // Resubmission happens only when a private key is already stored, as case 2 does,
                // and the pack is flagged as created; comparing with true makes a null flag count
                // as not created.
                if (activity.createdStickerPack.privateKey.isNotEmpty()) {
                    if (activity.createdStickerPack.isCreated == true) {
                        // isPublic is sent in its string form, so a true flag becomes "true".
                        activity.submitCommunityPack(
                            activity.createdStickerPack.community_id,
                            pack.publisher,
                            pack.name,
                            activity.createdStickerPack.isPublic.toString(),
                            pack.identifier,
                            "", ""
                        )
                    }
                }
            }

            // Case 9 is the success callback of the downloadPack started in case 0; it reloads the
            // sticker list after the download.
            9 -> {
                activity.dialog.dismiss()
                activity.refreshStickerList()
            }

            // Case 10 is the download failure from case 0, so the dialog left open there is closed
            // here with the error text.
            10 -> {
                activity.dialog.dismiss()
                Toast.makeText(
                    activity,
                    result as String,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Case 11 handles the mute state. True disables the row and shows the paused icon, the
            // unmute label and the alternate background. False restores the active icon, the mute
            // label and the plain background, then re-enables the row.
            11 -> {
                if ((result as Boolean)) {
                    activity.binding.notificationLayout.isEnabled = false
                    activity.binding.notificationIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_baseline_notifications_paused_24
                        )
                    )
                    activity.binding.notificationText.setText(activity.getString(R.string.txt_unmute_notification))
                    activity.binding.notificationLayout.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_gradient_notification_pr)
                } else {
                    activity.binding.notificationIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_baseline_notification_active_24
                        )
                    )
                    activity.binding.notificationText.setText(activity.getString(R.string.txt_mute_notification))
                    activity.binding.notificationLayout.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_gradient_notification)
                    activity.binding.notificationLayout.isEnabled = true

                }
            }

            12 -> {
                activity.dialog.dismiss()
            }

            else -> {
                // Non-negative values index stickerPack.stickers; a position past the end throws
                // an IndexOutOfBoundsException in the else branch.
                if ((result as Int) == -1) {
                    // Position -1 opens the pack options bottom sheet
                    addActivity(activity)
                    val animated = activity.stickerPack.animatedStickerPack
                    val inflater = activity.layoutInflater
                    // Each row of the sheet gets its own action object built from the activity
                    // with a distinct index, and is wired to a listener below.
                    val autoPlaySwitch = StickerDetailAction(activity, 1)
                    val notificationSwitch = StickerDetailAction(activity, 2)
                    val shareLinkClick = StickerDetailAction(activity, 3)
                    val importAnimateLink = StickerDetailAction(activity, 4)
                    val exportClick = StickerDetailAction(activity, 5)
                    val reportClick = StickerDetailAction(activity, 6)
                    val dialog = BottomSheetDialog(activity)
                    val view = inflater.inflate(2131492941, null)
                    dialog.setContentView(view)
                    // The parameters are copied from the window's current attributes first, so
                    // only width, height, gravity and animation change; assigning a fresh
                    // LayoutParams would reset every other attribute.
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(dialog.window!!.attributes)
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    params.windowAnimations = 2131952785
                    dialog.window!!.attributes = params
                    vibrate(activity)
                    val autoPlayIcon = view.findViewById<ImageView>(2131296691)
                    val shareLinkIcon = view.findViewById<ImageView>(2131296699)
                    val exportIcon = view.findViewById<ImageView>(2131297414)
                    val reportIcon = view.findViewById<ImageView>(2131296629)
                    val divider = view.findViewById<View>(2131297517)
                    val dividerSecond = view.findViewById<View>(2131297518)
                    val autoPlayLayout = view.findViewById<LinearLayout>(2131296692)
                    val notificationLayout = view.findViewById<LinearLayout>(2131296472)
                    val shareLinkLayout = view.findViewById<LinearLayout>(2131296700)
                    val importLayout = view.findViewById<LinearLayout>(2131296359)
                    val exportLayout = view.findViewById<LinearLayout>(2131297421)
                    val reportLayout = view.findViewById<LinearLayout>(2131296630)
                    // For animated packs, the notification and import rows and both dividers are
                    // hidden and four icons are loaded through Glide; static packs keep the layout
                    // as inflated.
                    if (animated) {
                        Glide.with(activity).load(2131231141).into(autoPlayIcon)
                        notificationLayout.visibility = View.GONE
                        importLayout.visibility = View.GONE
                        Glide.with(activity).load(2131231145).into(shareLinkIcon)
                        Glide.with(activity).load(2131231551).into(exportIcon)
                        Glide.with(activity).load(2131231494).into(reportIcon)
                        divider.visibility = View.GONE
                        dividerSecond.visibility = View.GONE
                    }
                    // Every row listener receives the sheet together with its action; the card
                    // below instead gets the activity and the sheet.
                    autoPlayLayout.setOnClickListener(DelegatingClickListener(19, dialog, autoPlaySwitch))
                    notificationLayout.setOnClickListener(DelegatingClickListener(20, dialog, notificationSwitch))
                    shareLinkLayout.setOnClickListener(DelegatingClickListener(21, dialog, shareLinkClick))
                    importLayout.setOnClickListener(DelegatingClickListener(22, dialog, importAnimateLink))
                    exportLayout.setOnClickListener(DelegatingClickListener(23, dialog, exportClick))
                    reportLayout.setOnClickListener(DelegatingClickListener(9, dialog, reportClick))
                    view.findViewById<CardView>(2131296499)
                        .setOnClickListener(DelegatingClickListener(10, activity, dialog))
                    // Hidden rows still have listeners, but views set to GONE cannot be tapped.
                    dialog.show()
                } else {
                    // The pack's stickers list must be non-null, or the assertion throws before
                    // any dialog opens.
                    val stickerImageId = activity.stickerPack.stickers!![result].imageId
                    val stickerImageFileName = activity.stickerPack.stickers!![result].imageFileName
                    debugLog("sticker_imageid : " + stickerImageId)
                    debugLog("sticker_imageid : " + stickerImageFileName)

                    // The relative path is the pack identifier, a slash and the file name, so pack
                    // abc with file 1.webp gives abc/1.webp, resolved under filesDir below.
                    val uri =
                        activity.stickerPack.identifier + "/" + activity.stickerPack.stickers!![result]
                            .imageFileName
                    debugLog("sticker_imageid : " + uri)

                    val f = File(activity.filesDir, uri)
                    // Evicting the file's URI from Fresco's caches makes the share dialog load the
                    // file as it is now, not a cached decode.
                    ImagePipelineFactory.getInstance().getImagePipeline().evictFromCache(Uri.fromFile(f))
                    val inflater = activity.layoutInflater
                    // Two StickerDetailTask callbacks are passed, one built from position and path
                    // and one from image id and position; the first boolean is true only for
                    // static packs.
                    StickerDialogs.showShareOptions(
                        activity,
                        inflater,
                        f,
                        StickerDetailTask(activity, result, uri)::invoke,
                        StickerDetailTask(activity, stickerImageId, result)::invoke,
                        SwitchSupplier(8)::invoke,
                        !activity.stickerPack.animatedStickerPack,
                        true,
                        false
                    )
                }
            }
        }

    }
}
