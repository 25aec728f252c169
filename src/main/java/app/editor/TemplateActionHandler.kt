/*
 * Routes two kinds of UI events through one three-argument callback, with the constructor's mode
 * deciding how target and the arguments are read. In mode 0 the target is a TemplateActivity and
 * the arguments are a category row string, a template index and a path, which become an Intent for
 * EditorActivity. In every other mode the target is a MyPacksFragment and the arguments are an
 * action code, an optional Intent and a pack identifier, dispatched to share, add, delete or
 * backup. TemplateResponseHandler installs mode 0 as the template list's click handler, so the row
 * numbering it builds must match the indexing here.
 */
package app.editor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.uploadPack
import app.network.StickerApi
import app.ads.AdManager
import app.share.ShareAction
import app.sticker.ui3.MyPacksFragment
import app.sticker.ui3.PackActionCallback
import app.sticker.ui3.PackResultCallback
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.TemplateActivity
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.deleteStickerPackById
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.getStickerPackById

internal class TemplateActionHandler(
    private val target: Any,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Each argument is cast unchecked to the type its mode expects, so wrong types or a wrong
     * argument order end in a ClassCastException rather than being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val categoryPosition = p1 as String
                val templateId = p2 as Int
                val path = p3 as String
                val i = TemplateActivity.INITIAL_STATE
                val activity = target as TemplateActivity
                Log.d("template_path : ",path )
                // Row "0" is the built-in text category, which is not in activity.template, so
                // nothing is looked up: offsets and sizes go out as "0", the front URL is empty
                // and the clicked path becomes the back URL. For example, templateId 2 with path p
                // sends templateImagePosition "2" and imageBackUrl p.
                if (categoryPosition == "0") {
                    val intent = Intent(activity.applicationContext, EditorActivity::class.java)
                    intent.putExtra("isAnimated", activity.isAnimated)
                    intent.putExtra("identifier", activity.identifier)
                    intent.putExtra("stickerPosition", activity.stickerPosition)
                    intent.putExtra("imageId", activity.imageId)
                    intent.putExtra("isTemplate", true)
                    intent.putExtra("isTemplateText", true)
                    intent.putExtra("templateImagePosition", templateId.toString())
                    intent.putExtra("imageX", "0")
                    intent.putExtra("imageY", "0")
                    intent.putExtra("imageHeight", "0")
                    intent.putExtra("imageWidth", "0")
                    intent.putExtra("imageFrontUrl", "")
                    intent.putExtra("imageBackUrl", path)
                    activity.startActivity(intent)
                }
                else{
                    // Rows from "1" on map to category_template[row - 1], so row "3" with
                    // templateId 4 reads category_template[2].templates[4]. This throws if
                    // template is still null, if the row is not numeric, or if either index is out
                    // of range.
                    val imageX = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].image_x
                    val imageY = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].image_y
                    val imageHeight = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].image_height
                    val imageWidth = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].image_width
                    val imageFront = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].front_image
                    val imageBack = activity.template!!.category_template[categoryPosition.toInt() - 1].templates[templateId].back_image

                    val intent = Intent(activity.applicationContext, EditorActivity::class.java)
                    intent.putExtra("isAnimated", activity.isAnimated)
                    intent.putExtra("identifier", activity.identifier)
                    intent.putExtra("stickerPosition", activity.stickerPosition)
                    intent.putExtra("imageId", activity.imageId)
                    intent.putExtra("isTemplate", true)
                    // Both branches send the same key set and the same pack extras; they differ
                    // only in isTemplateText and in the geometry and image values.
                    intent.putExtra("isTemplateText", false)
                    intent.putExtra("templateImagePosition", templateId.toString())
                    intent.putExtra("imageX", imageX)
                    intent.putExtra("imageY", imageY)
                    intent.putExtra("imageHeight", imageHeight)
                    intent.putExtra("imageWidth", imageWidth)
                    intent.putExtra("imageFrontUrl", imageFront)
                    intent.putExtra("imageBackUrl", imageBack)
                    activity.startActivity(intent)
                }

            }

            else -> {
                val action = p1 as Int
                val addIntent = p2 as Intent?
                val identifier = p3 as String
                // Actions 0 to 3 are handled below; any other code matches no branch and does
                // nothing.
                val fragment = target as MyPacksFragment
                when (action) {
                    0 -> {
                        // isSave picks ShareAction mode 2 or mode 3, both passed through the
                        // interstitial gate; only the mode-2 path checks the pack size first.
                        // getStickerPackById is asserted non-null, so an unknown identifier
                        // throws.
                        if (fragment.isSave) {
                            val stickerPackById = getStickerPackById(identifier)!!
                            val stickerLIst = stickerPackById.stickers as ArrayList<Sticker>
                            // A pack with 29 stickers may still receive one; a pack with 30 gets
                            // the toast and no ad or share action starts.
                            if (stickerLIst.size < 30) {
                                AdManager.showInterstitialWhenAllowed(
                                    ShareAction(
                                        fragment,
                                        identifier,
                                        stickerPackById,
                                        2
                                    ),
                                    fragment.requireContext(),
                                )
                            } else {
                                showToast(
                                    fragment.requireActivity(),
                                    "This Sticker Pack have already 30 sticker. Please select other pack"
                                )
                            }
                        } else {
                            val stickerPackById = getStickerPackById(identifier)!!
                            AdManager.showInterstitialWhenAllowed(
                                ShareAction(fragment, identifier, stickerPackById, 3),
                                fragment.requireContext(),
                            )
                        }
                    }

                    // Action 1 passes the caller's Intent to launch. A null Intent throws
                    // NullPointerException, which the catch does not cover; only a missing
                    // handling activity becomes the login toast.
                    1 -> {
                        try {
                            fragment.whatsAppStickerActivity.launch(addIntent!!)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                fragment.requireActivity(),
                                "First login to WhatsApp and then add sticker pack...",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Action 2 deletes a pack. The server delete runs only when both publisher
                    // fields have non-empty string forms, the pack has a private key and isCreated
                    // is true; in every other case the pack is removed locally and the list
                    // refreshed at once.
                    2 -> {
                        val packById = getCreatedPackById(identifier)

                        if (fragment.publisherId.toString().isNotEmpty() && fragment.publisherName.toString().isNotEmpty()) {
                            if (packById!!.privateKey.isNotEmpty() && packById.isCreated == true) {
                                debugLog(packById.community_id)
                                debugLog(packById.uniqueKey)
                                debugLog(packById.privateKey)

                                // The dialog is shown before the request starts, and this method
                                // never dismisses it.
                                fragment.dialog.show()

                                // This path does not delete the local copy here; deletePack gets
                                // the publisher fields plus the stored community_id, uniqueKey and
                                // privateKey, and its outcome goes to PackActionCallback code 2 on
                                // success, PackResultCallback code 4 on error and SwitchSupplier
                                // code 5 at the end.
                                subscribeWithShortRetry(
                                    fragment.requireActivity(),
                                    StickerApi.helper.deletePack(
                                        fragment.publisherId.toString(),
                                        fragment.publisherName.toString(),
                                        packById.community_id,
                                        packById.uniqueKey,
                                        packById.privateKey
                                    ),
                                    onSuccess = PackActionCallback(
                                        fragment,
                                        identifier,
                                        2,
                                    ),
                                    onError = PackResultCallback(
                                        fragment,
                                        4,
                                    ),
                                    onFinally = SwitchSupplier(
                                        5,
                                    )
                                )
                            } else {
                                deleteStickerPackById(fragment.requireActivity(), identifier)
                                fragment.refreshPackList()
                            }
                        } else {
                            deleteStickerPackById(fragment.requireActivity(), identifier)
                            fragment.refreshPackList()
                        }
                    }

                    // Action 3 backs a pack up. An empty private key means it has not been
                    // uploaded, and only then, with non-empty publisher fields, is the dialog
                    // shown and uploadPack started with code 0 for both callbacks. An identifier
                    // with no created pack throws at the assertion before any check.
                    3 -> {
                        val packById = getCreatedPackById(identifier)!!

                        if (packById.privateKey.isEmpty()) {
                            if (fragment.publisherId.toString().isNotEmpty() && fragment.publisherName.toString()
                                    .isNotEmpty()
                            ) {
                                fragment.dialog.show()

                                uploadPack(
                                    fragment.requireActivity(),
                                    identifier,
                                    PackActionCallback(fragment, identifier, 0),
                                    PackResultCallback(fragment, 0)
                                )
                            } else {
                                Toast.makeText(
                                    fragment.requireActivity(),
                                    "Please Login to sync Sticker Pack.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                fragment.requireActivity(),
                                "Sticker Pack already backed up.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
