/*
 * Turns a click on a sticker pack item into one of three outcomes, chosen by the action code fixed
 * at construction: an open intent, an add-to-WhatsApp intent, or a delete confirmation dialog. The
 * open and add paths build an intent and hand it back through the callback as (action code,
 * intent, pack identifier). The delete path passes the same callback on to the dialog's delete
 * button.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import app.callbacks.DeletePackListener
import app.callbacks2.buildAddToWhatsAppIntent
import app.callbacks2.logSelectContent
import app.callbacks3.DismissDialogListener
import app.ui.DialogBuilder
import app.editor.TemplateActionHandler

import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.WhitelistCheck

/** Handles the open, add-to-WhatsApp (action 1) and delete clicks for a sticker pack; action 0 opens the pack. */
class StickerPackActionListener : View.OnClickListener {
    private val context: Context
    /**
     * For the open and add paths this receives (code, Intent, identifier); for delete it is handed
     * unchanged to DeletePackListener.
     */
    private val callback: (Any?, Any?, Any?) -> Unit
    private val stickerPack: StickerPack
    /**
     * Any value other than 0 or 1 falls through to the delete branch, not only 2.
     */
    private val action: Int

    // this constructor is for deletion !!
    constructor(context: Context, callback: (Any?, Any?, Any?) -> Unit, stickerPack: StickerPack) {
        this.action = 2
        this.context = context
        this.callback = callback
        this.stickerPack = stickerPack
    }

    constructor(
        context: Context,
        stickerPack: StickerPack,
        callback: (Any?, Any?, Any?) -> Unit,
        action: Int
    ) {
        this.action = action
        this.context = context
        this.callback = callback
        this.stickerPack = stickerPack
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(
                    this.context,
                    SavedStickerDetailActivity::class.java
                )
                intent.putExtra("identifier", stickerPack.identifier)
                // The intent is only built here and passed back through the callback; nothing in
                // this class starts it.
                callback.invoke(
                    0,
                    intent,
                    stickerPack.identifier
                )
            }

            1 -> {
                val whatsAppConsumerAppInstalled =
                    WhitelistCheck.isWhatsAppConsumerAppInstalled(context.packageManager)
                val whatsAppSmbAppInstalled =
                    WhitelistCheck.isWhatsAppSmbAppInstalled(context.packageManager)
                // Either the consumer or the business WhatsApp app is enough; the click stops at a
                // toast only when neither is installed.
                if (!whatsAppConsumerAppInstalled && !whatsAppSmbAppInstalled) {
                    Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
                } else {
                    // stickers must be non-null here, since !! throws otherwise; a pack of 2
                    // stickers gets the toast below, while a pack of 3 goes on.
                    if (stickerPack.stickers!!.size >= 3) {
                        logSelectContent(stickerPack.name, "sticker_add")
                        callback.invoke(
                            1,
                            buildAddToWhatsAppIntent(stickerPack, context),
                            stickerPack.identifier
                        )
                    } else {
                        Toast.makeText(
                            context,
                            "Need 3 or more Stickers in the Sticker pack. Please add some Stickers.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // The dialog only asks; any deletion and callback happen in DeletePackListener
                // when Delete is pressed.
                val builder = DialogBuilder(context)
                builder.setTitle("Are you sure?")
                builder.setMessage("Deleting this package will also remove it from your WhatsApp app.")
                    .setNegativeButton("Cancel", DismissDialogListener(2))
                builder.setPositiveButton("Delete", DeletePackListener(2, callback, stickerPack))
                val dialog = builder.create()
                dialog.show()
            }
        }
    }
}
