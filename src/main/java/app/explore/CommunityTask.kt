/*
 * Does one of several fragment jobs chosen by `kind` when invoked. Kind 0 ends the ad-loading
 * state and refreshes the list. Kinds 1 and 2 return the app component from the `MinoVan`
 * application. Kind 3 asks `WhitelistCheck` about the community pack, kind 4 posts the progress
 * dialog set-up, and kind 5 shows the loading dialog. Any other kind copies downloaded community
 * stickers into a per-pack folder, registers a `StickerPack`, and upserts a matching
 * `CreatedPackModel` in `PersonStore`. All branches read and write state held by `owner`.
 */
package app.explore

import android.app.Activity
import android.view.View
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.WhitelistCheck
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.getStickerPackById
import app.callbacks2.PersonStore
import app.utils.BitmapSaver
import java.io.File

internal class CommunityTask(
    private val owner: ExploreFragment,
    private val kind: Int,
) : () -> Any? {

    /**
     * The result differs by branch: kinds 1 and 2 return the app component, kind 3 returns the
     * whitelist result, and the other kinds return what their last call gives or Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            owner.adsLoaded = false
            // Only the progress bar is guarded by `isAdded`; the adapter refresh below runs either
            // way.
            if (owner.isAdded) {
                owner.binding.progressBar.visibility = View.GONE
            }
            owner.binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        // Kind 30 reaches the application through the fragment's context cast to `Activity`, while
        // kind 2 uses `requireActivity()`, which throws if the fragment is not attached.
        1 -> (((owner.context as Activity).application) as MinoVan).appContainer.appComponent
        2 -> (((owner.requireActivity().application) as MinoVan).appContainer.appComponent)
        // The identifier is built the same way as the pack id in the install branch, so this
        // checks that same pack.
        3 -> WhitelistCheck.isWhitelisted(owner.requireActivity(), "com.example.community" + owner.stickerDetail.id)
        4 -> {
            // The dialog that kind 2 of `DialogTask` builds takes its progress maximum from this
            // same image count, so it is only posted when there is something to count.
            if (owner.stickerDetail.Community_images.isNotEmpty()) {
                owner.requireActivity().runOnUiThread(DialogTask(owner, 2))
            }
            Unit
        }
        5 -> owner.loadingDialog.show()
        else -> {
            val activity = owner.requireActivity()
            BitmapSaver.handleCommunityPack(activity, owner.stickerDetail.id)
            // A pack that is already registered is left untouched: nothing is copied and
            // `PersonStore` is not changed.
            if (getStickerPackById("com.example.community" + owner.stickerDetail.id) == null) {
                val pack = StickerPack(
                    "com.example.community" + owner.stickerDetail.id,
                    owner.stickerDetail.c_name,
                    owner.stickerDetail.publisher_name,
                    "tray.png", "", "", "", "", "1",
                    owner.stickerDetail.is_animated != "0"
                )
                val stickers = ArrayList<Sticker>()
                val count = owner.stickerDetail.Community_images.size
                // Only the size of `Community_images` is used here, so files are named by
                // position. For example, 3 images give `0.webp`, `1.webp` and `2.webp`.
                for (index in 0 until count) {
                    val fileName = "${index}.webp"
                    val assetPath = "stored_assets/Community/" + owner.stickerDetail.id + '/' + fileName
                    val packDir = File(
                        owner.requireActivity().filesDir,
                        "com.example.community" + owner.stickerDetail.id
                    )
                    if (!packDir.exists()) {
                        packDir.mkdirs()
                    }
                    // This resolves to the same place as `packDir/fileName`. `copyTo` with
                    // overwrite true replaces an existing file, and it throws if the source asset
                    // is missing.
                    val targetPath = "" + owner.requireActivity().filesDir + "/com.example.community" +
                        owner.stickerDetail.id + '/' + fileName
                    // Copies the downloaded asset into the pack's own folder
                    File(owner.requireActivity().filesDir, assetPath).copyTo(File(targetPath), true)
                    stickers.add(Sticker(fileName, ArrayList()))
                }
                pack.stickers = stickers
                addStickerPack(pack)

                val createdPacks = PersonStore.getInstance().getCreatedPacks()
                val packCount = createdPacks.size
                var existingIndex = -1
                // This is a linear scan that keeps the last match, and -1 means no match. For
                // example, stored identifiers [A, B] with pack B give 1.
                for (index in 0 until packCount) {
                    if (createdPacks[index].identifier == pack.identifier) {
                        existingIndex = index
                    }
                }
                val model = CreatedPackModel(
                    pack.identifier,
                    owner.stickerDetail.id,
                    owner.stickerDetail.unique_key,
                    "",
                    1,
                    owner.stickerDetail.tags,
                    false,
                    owner.stickerDetail.is_animated != "0"
                )
                if (existingIndex == -1) {
                    createdPacks.add(model)
                } else {
                    // On replacement, the stored `isPublic` and `isCreated` flags carry over to
                    // the new model; a new entry keeps the values from its constructor.
                    model.isPublic = createdPacks[existingIndex].isPublic
                    model.isCreated = createdPacks[existingIndex].isCreated
                    createdPacks[existingIndex] = model
                }
                // The whole list is saved back, whether an entry was added or replaced.
                PersonStore.getInstance().saveCreatedPacks(createdPacks)
            }
            Unit
        }
    }
}
