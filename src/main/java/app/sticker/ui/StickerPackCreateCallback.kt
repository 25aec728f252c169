/*
 * Handles the server reply to a pack-creation request. On status 1 it shows the server message and
 * builds a local StickerPack with an empty sticker list, then registers it with addStickerPack. It
 * appends a CreatedPackModel carrying the server's pack id and keys to PersonStore and dismisses
 * the dialog. Only then does it pass the pack to onPackCreated. Any other status re-enables the
 * submit button and shows a generic error toast.
 */
package app.sticker.ui

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.callbacks2.PersonStore
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.model.PackAddModel
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.google.android.material.bottomsheet.BottomSheetDialog

class StickerPackCreateCallback(
    private val context: Context,
    private val packId: String,
    private val name: EditText,
    private val publisher: String,
    private val isPublicFlag: Boolean,
    private val dialog: BottomSheetDialog,
    private val onPackCreated: (StickerPack) -> Unit,
    private val btnSubmit: Button,
) : (PackAddModel) -> Unit {
    override fun invoke(response: PackAddModel) {
        // Only status 1 counts as success, and 0 or any other value takes the error branch.
        if (response.status == 1) {
            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            // The title is read when the reply arrives, so edits made while waiting are included.
            val name = name.text.toString()
            val pack =
                StickerPack(
                    packId,
                    name,
                    publisher,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "1",
                    isPublicFlag,
                )

            // The sticker list is set before the pack is registered.
            pack.stickers = ArrayList()
            addStickerPack(pack)

            val createdPacks = PersonStore.instance.createdPacks
            val createdPackModel =
                CreatedPackModel(
                    pack.identifier,
                    response.pack_id,
                    response.unique_key,
                    response.private_key,
                    1,
                    "",
                    true,
                    isPublicFlag,
                )
            createdPacks.add(createdPackModel)
            // The updated list is assigned back so the store's setter receives it, not only the
            // getter's list.
            PersonStore.instance.createdPacks = createdPacks
            dialog.dismiss()
            // The callback runs after both stores are updated and the dialog is gone.
            onPackCreated(pack)
        } else {
            // The button is re-enabled so the form can be submitted again.
            btnSubmit.isEnabled = true
            Toast.makeText(context, "Something went wrong..", Toast.LENGTH_SHORT).show()
        }
    }
}
