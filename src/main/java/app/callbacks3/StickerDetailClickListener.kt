/*
 * Handles taps on the saved sticker pack screen: one listener class serves several views, and the
 * actionId fixed at construction picks the action run on the captured activity. The actions are
 * the frame-rate picker, sharing by the pack's uniqueKey, copying that key, the pack details
 * dialog, back navigation, adding the pack to WhatsApp and community sharing. Adding and community
 * sharing both require at least three stickers. Community sharing may first ask for a creator name
 * through a dialog wired to StickerDetailAction2 with action 0, which stores the name on the pack
 * and then shares.
 */
package app.callbacks3

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.ads.AppOpenAdManager
import app.buttons.ButtonCallback
import app.callbacks2.buildAddToWhatsAppIntent
import app.callbacks2.logSelectContent
import app.callbacks2.sharePack
import app.callbacks2.showToast
import app.callbacks2.vibrate
import app.dialog.DialogCallbackWrapper
import app.sticker.ui.StickerDialogs
import app.text.SwitchingTextWatcher
import app.theme.ThemeHelper
import app.ui2.AlertDialogBuilder
import app.views.ThemeUtils
import app.callbacks3.ToggleClickListener
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.WhitelistCheck

class StickerDetailClickListener(
    val activity: SavedStickerDetailActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            // Any actionId other than 0 to 5 falls through to the community-share branch.
            when (actionId) {
                0 -> {
                    // Frame-rate picker dialog with a transparent window background
                    val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_fps_selector, null)
                    // Each card gets its own ToggleClickListener bound to that card's tick layout,
                    // passing 0 for the 30 fps card and 1 for the 60 fps card.
                    val card30fps = dialogView.findViewById<CardView>(R.id.card30fps)
                    val card60fps = dialogView.findViewById<CardView>(R.id.card60fps)
                    val tick30fps = dialogView.findViewById<LinearLayout>(R.id.tick30fps)
                    val tick60fps = dialogView.findViewById<LinearLayout>(R.id.tick60fps)
                    card30fps.setOnClickListener(ToggleClickListener(tick30fps, 0))
                    card60fps.setOnClickListener(ToggleClickListener(tick60fps, 1))
                    val dialog = AlertDialog.Builder(this).setView(dialogView).create()
                    val window = dialog.window
                    // dialog.window is nullable, so the background is replaced only when a window
                    // exists.
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    dialog.show()
                }

                1 -> {
                    // The app-open ad is turned off before sharePack runs, and the pack is
                    // identified by uniqueKey rather than by its name.
                    AppOpenAdManager.isEnabled = false
                    sharePack(stickerPackName = createdStickerPack.uniqueKey)
                }

                2 -> {
                    applicationContext.vibrate()
                    // getSystemService may return null; the ?. call then skips setting the clip,
                    // and the toast is shown either way.
                    val clipboard = getSystemService("clipboard") as ClipboardManager?
                    val clip = ClipData.newPlainText("text", createdStickerPack.uniqueKey)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(this, "Key Copied Successfully.", Toast.LENGTH_SHORT).show()
                }

                3 -> {
                    // SavedStickerCallback with action 8, bound to this activity, is passed as the
                    // details dialog's callback, along with whether the created pack is animated.
                    StickerDialogs.showPackDetails(
                        activity,
                        layoutInflater,
                        stickerPack,
                        createdStickerPack.isAnimated,
                        SavedStickerCallback(this, 8)
                    )
                }

                4 -> {
                    applicationContext.vibrate()
                    onBackPressedDispatcher.onBackPressed()
                }

                5 -> {
                    // Either WhatsApp variant checked here is enough; the toast is shown only when
                    // neither is installed, and then nothing is logged.
                    val isConsumerInstalled = WhitelistCheck.isWhatsAppConsumerAppInstalled(applicationContext.packageManager)
                    val isSmbInstalled = WhitelistCheck.isWhatsAppSmbAppInstalled(applicationContext.packageManager)
                    if (!isConsumerInstalled && !isSmbInstalled) {
                        showToast(this, "WhatsApp is not installed")
                    } else {
                        logSelectContent(stickerPack.name.toString(), "sticker_add")

                        // Three stickers is the minimum, so a pack of 2 shows the toast below and
                        // a pack of 3 or more tries the add intent; stickers!! throws if the list
                        // is null.
                        val isAddSticker: Boolean = stickerPack.stickers!!.size >= 3

                        if (isAddSticker) {
                            (binding.cvAddApp as LinearLayout).isEnabled = true
                            try {
                                val addIntent =
                                    stickerPack.buildAddToWhatsAppIntent(this@StickerDetailClickListener.activity.applicationContext)
                                // The intent goes through the activity's result launcher; if no
                                // activity can handle it, ActivityNotFoundException is caught and
                                // a login hint is shown instead.
                                whatsAppStickerActivity.launch(addIntent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this@StickerDetailClickListener.activity,
                                    "First login to WhatsApp and then add sticker pack...",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, "Need 3 or more Stickers in the Sticker pack. Please add some Stickers.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                else -> {
                    // Community sharing uses the same three-sticker minimum, checked before any
                    // dialog is built.
                    if (stickerPack.stickers!!.size < 3) {
                        Toast.makeText(activity, "To share, you need 3 or more stickers in the pack.", Toast.LENGTH_LONG).show()
                    } else {
                        // When the publisher equals this fixed value, a creator name is asked for
                        // first; any other publisher goes straight to shareToCommunity.
                        if (stickerPack.publisher == "SAM RIVERS") {
                            // Asks for the creator's name before sharing; the input view is set up on the dialog's own layout
                            val dialog = AlertDialogBuilder(activity)
                            AlertDialogBuilder.title(dialog, "Details")
                            AlertDialogBuilder.message(dialog, "Enter Creators Name :")
                            // The same StickerDetailAction2 instance is given both to the button
                            // callback and to the text watcher below.
                            val nameCallback = StickerDetailAction2(this, 0)
                            dialog.configMap["md.custom_view_no_vertical_padding"] = false
                            val dialogLayout = dialog.dialogLayout
                            val contentLayout = dialogLayout.contentLayout
                            // Setting the custom content a second time is refused with
                            // IllegalStateException, so the inflated view is added to
                            // contentLayout only once.
                            if (contentLayout.f != null) {
                                throw IllegalStateException("Custom view already set.")
                            }
                            contentLayout.f = LayoutInflater.from(contentLayout.context)
                                .inflate(2131493090, contentLayout, false)
                            contentLayout.addView(contentLayout.f)
                            dialog.callbacks.add(DialogCallbackWrapper(dialog))
                            val visibleButtons = dialogLayout.buttonsLayout?.visibleButtons
                            val hasVisibleButtons = visibleButtons != null && visibleButtons.isNotEmpty()
                            // When no buttons are visible yet, setActionButton is first called
                            // with 6, and only then is the button carrying nameCallback attached
                            // with 3.
                            if (!hasVisibleButtons) {
                                AlertDialogBuilder.setActionButton(dialog, null, null, 6)
                            }
                            AlertDialogBuilder.setActionButton(dialog, null, ButtonCallback(3, dialog, nameCallback), 3)
                            val dialogContext = dialog.dialogContext
                            dialogContext.resources
                            com.facebook.imageutils.c_2.i(dialog)
                            ThemeUtils.setActionEnabled(dialog, false)
                            dialogContext.resources
                            val inputField = com.facebook.imageutils.c_2.i(dialog)
                            com.facebook.imageutils.c_2.j(dialog).setHint("Creator Name")
                            // TYPE_CLASS_TEXT without extra flags gives single-line plain text
                            // entry; the dialog's typeface is applied to the field only when one
                            // is set.
                            inputField.inputType = InputType.TYPE_CLASS_TEXT
                            ThemeHelper.applyColorAttrs(inputField, dialogContext, R.attr.md_color_content, R.attr.md_color_hint)
                            val typeface = dialog.typeface
                            if (typeface != null) {
                                inputField.typeface = typeface
                            }
                            val watchedField = com.facebook.imageutils.c_2.i(dialog)
                            val textCallback = DialogCallbackWrapper(dialog, nameCallback)
                            // The watcher receives a DialogCallbackWrapper holding both the dialog
                            // and nameCallback, with 2 as its second argument.
                            watchedField.addTextChangedListener(SwitchingTextWatcher(textCallback, 2))
                            // The button labelled Share is set with no callback here; the earlier
                            // call with 3 is the one that carries nameCallback.
                            AlertDialogBuilder.setActionButton(dialog, "Share", null, 5)
                            // DialogEventCallback with 0 is registered before show, so it is in
                            // place from the dialog's first display.
                            AlertDialogBuilder.addListener(dialog, DialogEventCallback(dialog, 0))
                            dialog.show()
                        } else {
                            shareToCommunity()
                        }
                    }
                }
            }
        }
    }
}
