/*
 * Checks the pack form, then takes one of three paths: editing an existing pack on the device,
 * creating one through the server when PersonStore holds both a user id and a token, or creating
 * one only on the device and recording it in PersonStore.createdPacks. The edit and device paths
 * dismiss the sheet and hand the pack to onPackCreated themselves. The server path instead passes
 * StickerPackCreateCallback a lambda that sets the created-pack record's visibility and then calls
 * onPackCreated.
 */
package app.sticker.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.callbacks2.PersonStore
import app.callbacks2.getSimCountry
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.updateCreatedPack
import com.zennevik.minovan.whatsappCode.updateStickerPack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * The submit button of the pack form (showPackDetails). With a pack it saves the new name,
 * publisher and visibility; without one it creates a pack (static or animated): on the server
 * (pack_add.php, answered by StickerPackCreateCallback) when the user is signed in, otherwise only
 * on the device, to be uploaded once the user signs in. The pack then goes to onPackCreated.
 */
class PackCreateClickListener(
    val btnSubmit: Button,
    val pack: StickerPack?,
    val txtTitle: EditText,
    val txtPublisher: EditText,
    val publicSwitch: SwitchCompat,
    val dialog: BottomSheetDialog,
    val onPackCreated: (StickerPack) -> Any?,
    val isAnimated: Boolean,
    val context: Context,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both fields are trimmed, so input of only spaces counts as empty; only the first empty
        // field gets an error, and nothing is saved.
        val name = txtTitle.text.toString().trim()
        val publisher = txtPublisher.text.toString().trim()
        if (name.isEmpty()) {
            txtTitle.error = "Please enter a pack name"
            return
        }
        if (publisher.isEmpty()) {
            txtPublisher.error = "Please enter a publisher name"
            return
        }
        // The switch becomes 1 or 0, the form both the server's visibility part and
        // CreatedPackModel.isPublic take.
        val isPublic = if (publicSwitch.isChecked) 1 else 0

        // Editing: name and publisher are saved on the StickerPack, but visibility lives on its
        // separate created-pack record; when that record is missing, no visibility is stored.
        if (pack != null) {
            pack.name = name
            pack.publisher = publisher
            updateStickerPack(pack)
            getCreatedPackById(pack.identifier)?.let {
                it.isPublic = isPublic
                updateCreatedPack(it)
            }
            dialog.dismiss()
            onPackCreated(pack)
            return
        }

        // A fresh identifier for a new pack; the server path hands it to
        // StickerPackCreateCallback, the device path uses it for both the pack and its record.
        val identifier = UUID.randomUUID().toString()
        val userId = PersonStore.instance.userId
        val token = PersonStore.instance.token
        // Both the user id and the token must be non-empty to use the server; if either is empty,
        // the pack is made on the device only.
        if (userId.isNotEmpty() && token.isNotEmpty()) {
            // Disabled so another tap can't send a second addPack while this one is pending; a
            // lambda passed below turns it back on.
            btnSubmit.isEnabled = false
            fun text(value: String) = value.toRequestBody("text/plain".toMediaTypeOrNull())
            // No image is sent: c_image is an empty form part.
            val noImage = MultipartBody.Part.createFormData("c_image", "", "".toRequestBody("application/json".toMediaTypeOrNull()))
            // The parts follow addPack's parameter order; isAnimated is sent as "1" or "0", and
            // the empty, "android" and "1" parts are fixed values.
            val call = ApiClient.instance().addPack(
                text(userId), text(token), text(publisher), text(name), text(isPublic.toString()), text(""),
                text(if (isAnimated) "1" else "0"), text("android"), text(getSimCountry(context)), text("1"), noImage
            )
            subscribeWithShortRetry(
                context, call,
                StickerPackCreateCallback(context, identifier, txtTitle, publisher, isAnimated, dialog, {
                    // Once the callback yields the pack, its created-pack record, if present, gets
                    // the chosen visibility before onPackCreated runs.
                    getCreatedPackById(it.identifier)?.let { created -> created.isPublic = isPublic; updateCreatedPack(created) }
                    onPackCreated(it)
                }, btnSubmit),
                { btnSubmit.isEnabled = true },
                {},
            )
        } else {
            // Device-only pack: the empty strings and "1" fill the constructor's other fields, and
            // it starts with an empty sticker list.
            val newPack = StickerPack(identifier, name, publisher, "", "", "", "", "", "1", isAnimated)
            newPack.stickers = ArrayList()
            addStickerPack(newPack)
            // The list is read, added to and assigned back, so the store receives the updated list
            // through its setter.
            val createdPacks = PersonStore.instance.createdPacks
            createdPacks.add(CreatedPackModel(identifier, "", "", "", isPublic, "", true, isAnimated))
            PersonStore.instance.createdPacks = createdPacks
            dialog.dismiss()
            onPackCreated(newPack)
        }
    }
}
