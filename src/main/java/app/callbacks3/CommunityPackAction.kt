/*
 * Performs one of four actions for the sticker pack shown on a StickerPackListActivity, chosen by
 * mode: checking whether the community pack is whitelisted, opening the progress dialog, showing
 * the activity's dialog, or installing the pack. Every branch reads activity.stickerDetailModel
 * through !!, so it must be set before invoke runs. Installing first passes the pack to
 * BitmapSaver.handleCommunityPack. Only if no pack with the prefixed identifier is registered yet
 * does it copy the images, register a StickerPack and record a CreatedPackModel in PersonStore.
 */
package app.callbacks3

import app.callbacks2.PersonStore
import app.utils.BitmapSaver
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import java.io.File
import kotlin.Function0

class CommunityPackAction(val activity: StickerPackListActivity, val mode: Int)
    : Function0<Any> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> {
                val packPrefix = "com.example.community".toString()
                val e = this.activity.stickerDetailModel!!
                // The identifier is the prefix joined to the id with no separator, so id 42 gives
                // com.example.community42. The install branch builds the same string.
                return WhitelistCheck.isWhitelisted(this.activity, packPrefix + e.id)
            }
            1 -> {
                // The progress dialog opens only when there are images to copy. runOnUiThread
                // makes sure the dialog is built on the UI thread, whatever thread calls invoke.
                if (!this.activity.stickerDetailModel!!.community_images.isEmpty()) {
                    this.activity.runOnUiThread(ProgressDialogTask(this.activity, 1))
                }
                return Unit
            }
            2 -> {
                this.activity.dialog.show()
                return Unit
            }
            else -> {
                val e = this.activity.stickerDetailModel!!
                BitmapSaver.handleCommunityPack(this.activity, e.id, "com.example.community")
                // This check stops an already registered pack from being rebuilt or added twice.
                // BitmapSaver.handleCommunityPack above still runs every time.
                if (getStickerPackById("com.example.community".toString() + this.activity.stickerDetailModel!!.id) == null) {
                    val stickerPack: StickerPack = StickerPack(
                        "com.example.community".toString() + this.activity.stickerDetailModel!!.id,
                        this.activity.stickerDetailModel!!.c_name,
                        this.activity.stickerDetailModel!!.publisher_name,
                        "tray.png",
                        "",
                        "",
                        "",
                        "",
                        "1",
                        this.activity.stickerDetailModel!!.is_animated != "0"
                    )
                    val stickerList: ArrayList<Sticker> = ArrayList()
                    var i = 0
                    val size: Int = this.activity.stickerDetailModel!!.community_images.size
                    // Copy each bundled sticker image into the pack's own folder
                    while (i < size) {
                        // For id 42 and i = 3, the source is
                        // filesDir/stored_assets/Community/42/3.webp and the target is
                        // filesDir/com.example.community42/3.webp. The sticker name 3.webp matches
                        // the copied file.
                        val assetPath = "stored_assets/Community/" + this.activity.stickerDetailModel!!
                            .id + '/' + "$i.webp"
                        val targetPath = "" + this.activity.getFilesDir() + "/com.example.community" + this.activity.stickerDetailModel!!
                            .id + '/'.toString() + "$i.webp"
                        val ob = File(
                            this.activity.getFilesDir(),
                            "com.example.community" + this.activity.stickerDetailModel!!.id
                        )
                        if (!ob.exists()) {
                            ob.mkdirs()
                        }
                        // copyTo overwrites, so a file left at the target by an earlier install is
                        // replaced.
                        File(this.activity.getFilesDir(), assetPath).copyTo(File(targetPath), true)
                        val sticker = Sticker(
                            "$i.webp", ArrayList()
                        )
                        stickerList.add(sticker)
                        i += 1
                    }
                    stickerPack.stickers = stickerList
                    addStickerPack(stickerPack)
                    val myList = PersonStore.getInstance().getCreatedPacks()
                    var index = -1
                    // The scan doesn't stop at the first match, so if the identifier appears more
                    // than once, the last matching index is the one replaced.
                    for (i in myList.indices) {
                        if ((myList[i] as CreatedPackModel).identifier == stickerPack.identifier) {
                            index = i
                        }
                    }
                    var myPackModel = CreatedPackModel(
                        stickerPack.identifier,
                        this.activity.stickerDetailModel!!.id,
                        this.activity.stickerDetailModel!!.unique_key,
                        "",
                        1,
                        this.activity.stickerDetailModel!!.tags,
                        false,
                        this.activity.stickerDetailModel!!.is_animated != "0"
                    )
                    if (index == -1) {
                        myList.add(myPackModel)
                    } else {
                        // Replacing an existing entry keeps its isPublic and isCreated values, so
                        // reinstalling does not reset them.
                        myPackModel.isPublic = (myList[index] as CreatedPackModel).isPublic
                        myPackModel.isCreated = (myList[index] as CreatedPackModel).isCreated
                        myList.set(index, myPackModel)
                    }
                    PersonStore.getInstance().setCreatedPacks(myList)
                }
                return Unit
            }
        }

    }
}
