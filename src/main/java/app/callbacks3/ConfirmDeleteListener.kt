/*
 * Handles a click on a delete confirmation dialog in one of two modes, chosen by the secondary
 * constructor that was used. The private constructor stores the mode, a position and two untyped
 * slots, and onClick casts those slots back according to the mode. A saved-pack sticker is deleted
 * either locally or through the server. An avatar person's folders are cleared first, then the
 * stored list and the adapter.
 */
package app.callbacks3

import android.content.DialogInterface
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import app.adapters.MultiTypeAdapter
import app.avatar.listeners.MyAvatarStatusCallback
import app.network.ApiClient
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.model.Person
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.updateStickerPack
import java.io.File
import app.callbacks3.SavedStickerCallback

// Mode 0 deletes a sticker from a saved pack, mode 1 deletes an avatar person with its files.
internal class ConfirmDeleteListener private constructor(
    private val mode: Int,
    private val position: Int,
    private val target: Any,
    private val extra: Any,
) : DialogInterface.OnClickListener {
    /**
     * Mode 0: target is the sticker activity and extra is the server image id passed to the delete
     * call.
     */
    constructor(activity: SavedStickerDetailActivity, imageId: String, position: Int) : this(0, position, activity, imageId)
    /**
     * Mode 1: target is the person list, which is changed in place, and extra is the avatar
     * activity.
     */
    constructor(persons: ArrayList<Person>, position: Int, activity: MyAvatarActivity) : this(1, position, persons, activity)

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialogInterface.dismiss()
                val context = target as SavedStickerDetailActivity
                val createdStickerPack = context.createdStickerPack
                // An empty private key, or isCreated being false or null, sends the pack down the
                // local path. Otherwise the server must delete the image before the local list
                // changes.
                if (createdStickerPack.privateKey.length <= 0 || context.createdStickerPack.isCreated != true) {
                    val stickers = context.stickerPack.stickers as ArrayList<Sticker>
                    stickers.removeAt(position)
                    context.stickerPack.stickers = stickers
                    updateStickerPack(context.stickerPack)
                    context.refreshStickerList()
                } else {
                    context.dialog.show()
                    // On a response, StickerUpdateHandler removes the sticker at this same
                    // position, so the list should not shift while the request is pending.
                    subscribeWithShortRetry(
                        context,
                        ApiClient.instance().deletePackImage(
                            PersonStore.instance().userId(),
                            PersonStore.instance().token(),
                            context.createdStickerPack.community_id,
                            extra as String
                        ), StickerUpdateHandler(
                            context,
                            position
                        ), SavedStickerCallback(context, 12), SwitchSupplier(8)
                    )
                }
            }
            1 -> {
                dialogInterface.dismiss()
                val arrayList = target as ArrayList<Person>
                // The id names the person's folder under the app files directory, so it is read
                // before the entry is removed.
                val id = arrayList[position].id

                val context2 = extra as MyAvatarActivity
                val originalDir = File(
                    context2.filesDir.toString() + "/" + id
                )

                // File.delete removes only empty directories, so crop and original are emptied
                // file by file before their parent is deleted.
                if (originalDir.exists()) {
                    val cropDir = File(originalDir.toString() + "/crop")
                    val originalQualityDir = File(originalDir.toString() + "/original")

                    if (cropDir.exists()) {
                        for (file3 in cropDir.listFiles()) {
                            file3.delete()
                        }
                        cropDir.delete()
                    }

                    if (originalQualityDir.exists()) {
                        for (file5 in originalQualityDir.listFiles()) {
                            file5.delete()
                        }
                        originalQualityDir.delete()
                    }
                    originalDir.delete()
                }

                // The entry is removed even when no folder existed, and a fresh adapter is built
                // from the shortened list.
                arrayList.removeAt(position)
                PersonStore.instance().setPersons(arrayList)
                context2.binding.recyclerView.adapter = MultiTypeAdapter(
                    context2,
                    arrayList,
                    MyAvatarStatusCallback(context2, 1)
                )
            }
        }
    }
}
