/*
 * Runs one of several actions on the sticker pack detail screen, chosen by id when invoked. Id 0
 * shows an info text, and id 1 installs a community pack locally. Id 2 and any unmatched id return
 * the app component, and id 3 returns the whitelist check for the pack's identifier. Installing
 * copies each image file into a per-pack directory and registers a StickerPack built from those
 * files. It also records a CreatedPackModel in the PersonStore created-pack list.
 */
package app.callbacks3

import android.view.View
import android.widget.TextView
import com.zennevik.minovan.R
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import app.callbacks2.PersonStore
import app.utils.BitmapSaver
import util.FileNameUtils
import java.io.File

class StickerPackDetailAction(private val activity: StickerPackDetailActivity, private val id: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (id){
            0 -> {
                (activity.binding.infoText as TextView).visibility = View.VISIBLE
                (activity.binding.infoText as TextView).text = activity.getString(R.string.converttor)
                // Unit is returned so that every branch yields a value for the Any result.
                Unit
            }
            1 -> {
                BitmapSaver.handleCommunityPack(activity, activity.stickerDetail.id)
                // A new pack is built only when none exists for this identifier; otherwise this
                // branch stops after saving the tray image.
                val oldStickerPack = getStickerPackById("com.example.community${activity.stickerDetail.id}")
                if (oldStickerPack == null) {

                    // The identifier is the fixed prefix plus the detail id, the same string
                    // looked up above. Animation is on for any is_animated value other than "0".
                    val stickerPack = StickerPack(
                        "com.example.community${activity.stickerDetail.id}",
                        activity.stickerDetail.c_name,
                        activity.stickerDetail.publisher_name,
                        "tray.png",
                        "", "", "", "",
                        "1",
                        activity.stickerDetail.is_animated != "0"
                    )

                    val temporaryList = mutableListOf<Sticker>()
                    // One sticker is made per community image index, and its file name comes from
                    // FileNameUtils.numbered with the ".webp" suffix, so the sticker list follows
                    // image order.
                    for (u in activity.stickerDetail.community_images.indices) {
                        val name = FileNameUtils.numbered(u, ".webp")
                        val assetSource = "stored_assets/Community/${activity.stickerDetail.id}/${name}"
                        val dir = File(activity.filesDir, "com.example.community${activity.stickerDetail.id}")
                        // mkdirs creates the per-pack directory under filesDir on first use, so
                        // the copy below has a parent directory.
                        if (!dir.exists()) dir.mkdirs()
                        val destiny = "${activity.filesDir}/com.example.community${activity.stickerDetail.id}/${name}"

                        // copyTo does not overwrite by default, so an existing destination file
                        // is overwritten explicitly and does not stop the loop.
                        File(activity.filesDir, assetSource).copyTo(File(destiny), overwrite = true)

                        // Each sticker starts with an empty emoji list.
                        val emojisList = mutableListOf<String>()
                        val sticker = Sticker(name, emojisList)
                        temporaryList.add(sticker)
                    }
                    stickerPack.stickers = temporaryList
                    addStickerPack(stickerPack)

                    val mutableList = PersonStore.getInstance().getCreatedPacks()
                    // The loop does not break, so the last entry with the same identifier wins; -1
                    // means the pack is not yet recorded.
                    var index = -1
                    for (l in mutableList.indices) {
                        if (mutableList[l].identifier == stickerPack.identifier) {
                            index = l
                        }
                    }

                    val pack = CreatedPackModel(
                        stickerPack.identifier,
                        activity.stickerDetail.id,
                        activity.stickerDetail.unique_key,
                        "",
                        1,
                        activity.stickerDetail.tags,false,
                        activity.stickerDetail.is_animated != "0"
                    )

                    // A new record is appended, while an existing one is replaced in place but
                    // keeps its previous isPublic and isCreated flags.
                    if (index == -1) {
                        mutableList.add(pack)
                    } else {
                        pack.isPublic = mutableList[index].isPublic
                        pack.isCreated = mutableList[index].isCreated
                        mutableList[index] = pack
                    }
                    // The whole updated list is written back through the store.
                    PersonStore.getInstance().saveCreatedPacks(mutableList)

                }
                Unit
            }
            // This branch returns the application's component instead of Unit.
            2 -> (activity.application as MinoVan).appContainer.appComponent
            3 -> WhitelistCheck.isWhitelisted(activity,"com.example.community${activity.stickerDetail.id}")
            else -> (activity.application as MinoVan).appContainer.appComponent
        }
    }
}
