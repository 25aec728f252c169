/*
 * Runs one of seven two-argument callbacks, chosen by actionId, and casts target, p1 and p2 to the
 * types that case expects. A mismatched actionId and argument set therefore fails with
 * ClassCastException. Cases 0, 1, 2, 5 and the fallback case act on the screen held in target and
 * return Unit. Cases 3 and 4 only search text: they return the found index paired with the match
 * length, or null when nothing is found. Case 2 and the fallback case read and write the shared
 * PersonStore singleton.
 */
package app.callbacks3

import android.content.Intent
import android.util.SparseBooleanArray
import app.ads.AppOpenAdManager
import app.callbacks2.PersonStore
import app.callbacks2.showToast
import app.callbacks2.subscribeWithShortRetry
import app.callbacks2.SwitchSupplier
import app.editor.EmojiCategory2
import app.network.ApiClient
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.PickVisualMediaRequest
import app.ui2.AlertDialogBuilder
import community.CommunityActionHandler
import community.CommunityFragment
import community.LikeResponseHandler
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.avatar.AvatarCropActivity
import com.zennevik.minovan.avatar.PromptActivity
import com.zennevik.minovan.avatar.SelectImageActivity
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.whatsappCode.updateStickerPack
import java.io.File

/**
 * target is fixed for the instance, and so is actionId; any actionId other than 0 to 5 takes the
 * like/unlike branch.
 */
class StickerDetailAction2(val target: Any?, val actionId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (actionId) {
            0 -> {
                // Receives the name-entry dialog and the typed text; the name is written to the
                // pack and persisted with updateStickerPack before the dialog closes and
                // shareToCommunity runs.
                val dialog = p1 as AlertDialogBuilder
                val creatorName = p2 as CharSequence
                with(target as SavedStickerDetailActivity) {
                    stickerPack.publisher = creatorName.toString()
                    updateStickerPack(stickerPack)
                    dialog.dismiss()
                    shareToCommunity()
                }
                Unit
            }
            1 -> {
                val selectedItems = p1 as SparseBooleanArray
                val count = p2 as Int
                with(target as PromptActivity) {
                    // Rebuilds prompts from scratch and keeps only keys whose value is true, e.g.
                    // keys {2:true, 5:false, 7:true} add the ids of promptList[2] and
                    // promptList[7]; promptList!! throws if the list is null.
                    prompts.clear()
                    for (i in 0 until selectedItems.size()) {
                        val index = selectedItems.keyAt(i)
                        if (selectedItems.valueAt(i)) {
                            prompts.add(promptList!![index].id)
                        }
                    }
                    // count is taken from the caller, not from the number of true entries, and is
                    // shown against a fixed limit of 10, e.g. "… 3/10".
                    selectedCount = count
                    binding.tvSelected.text =
                        getString(R.string.selected_images) + " " + count + "/10"
                }
                Unit
            }
            2 -> {
                val position = p1 as Int
                val status = p2 as String
                with(target as SelectImageActivity) {
                    // Position -1 starts a fresh pick: earlier selections are cleared and the
                    // app-open ad is disabled before the system photo picker is launched for
                    // images only.
                    if (position == -1) {
                        selectedImagePaths.clear()
                        AppOpenAdManager.isEnabled = false
                        photoPickerLauncher.launch(PickVisualMediaRequest(ImageOnly))
                    } else if (status == "0") {
                        val items = PersonStore.getInstance().getPersons()
                        for (i in 0 until items.size) {
                            val person = items[i]
                            if (person.id == personId) {
                                // Each path is split into a directory and a file name, then
                                // rejoined with "/", e.g. "/a/b/c.png" gives dir "/a/b" and name
                                // "c.png", and the file at that path is deleted.
                                val imgName = person.originalImages[position].substring(
                                    person.originalImages[position].lastIndexOf('/') + 1,
                                    person.originalImages[position].length
                                )
                                val cropimgName = person.cropImages[position].substring(
                                    person.cropImages[position].lastIndexOf('/') + 1,
                                    person.cropImages[position].length
                                )
                                val imgDir = person.originalImages[position].substring(
                                    0, person.originalImages[position].lastIndexOf(File.separator)
                                )
                                val cropimgDir = person.cropImages[position].substring(
                                    0, person.cropImages[position].lastIndexOf(File.separator)
                                )
                                File(imgDir + "/" + imgName).delete()
                                File(cropimgDir + "/" + cropimgName).delete()
                                // Both lists lose the same index, so cropImages and originalImages
                                // stay aligned by position.
                                items[i].cropImages.removeAt(position)
                                items[i].originalImages.removeAt(position)
                            }
                        }
                        // The full person list is written back only after the loop, and then the
                        // cropped images on screen are refreshed.
                        PersonStore.getInstance().savePersons(items)
                        refreshCropImages()
                    } else {
                        // selectedImagePaths is cleared first, so it ends up holding only this
                        // position's original image for each matching person; the crop screen gets
                        // it with the id and isEditing set to true.
                        selectedImagePaths.clear()
                        val items = PersonStore.getInstance().getPersons()
                        for (i in 0 until items.size) {
                            val person = items[i]
                            if (person.id == personId) {
                                selectedImagePaths.add(person.originalImages[position])
                            }
                        }
                        val intent: Intent = Intent(this, AvatarCropActivity::class.java)
                        intent.putExtra("id", personId)
                        intent.putStringArrayListExtra("originalImageList", selectedImagePaths)
                        intent.putExtra("isEditing", true)
                        this.startActivity(intent)
                    }
                }
                Unit
            }
            3 -> {
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                // Finds the first character from target at or after startIndex, case-sensitive; a
                // match always has length 1, e.g. target ['a','b'] in "xxb" from 0 gives (2, 1).
                val idx = text.indexOfAny(target as CharArray, startIndex, false)
                if (idx >= 0) idx to 1 else null
            }
            4 -> {
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val strings = target as List<String>
                // With one candidate a plain indexOf is used. Otherwise each index from startIndex
                // (a negative start is clamped to 0) up to text.length is tried in order, and the
                // first string in list order that matches there wins, e.g. ["ab","a"] in "xab"
                // gives (1, "ab").
                val match: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = text.indexOf(string, startIndex)
                    if (index >= 0) index to string else null
                } else {
                    val indices = startIndex.coerceAtLeast(0)..text.length
                    if (text is String) {
                        indices.firstNotNullOfOrNull { index ->
                            strings.firstOrNull {
                                it.regionMatches(0, text, index, it.length, false)
                            }?.let { index to it }
                        }
                    } else {
                        indices.firstNotNullOfOrNull { index ->
                            strings.firstOrNull {
                                it.regionMatches(0, text, index, it.length, false)
                            }?.let { index to it }
                        }
                    }
                }
                // Only the index and the length of the matched string are returned, so (1, "ab")
                // becomes (1, 2).
                match?.let { (index, string) -> index to string.length }
            }
            5 -> {
                val clickPos = p1 as Int
                val emojiCategory = p2 as EmojiCategory2
                (target as CreateEmojiActivity).showImageGrid(clickPos, emojiCategory)
                Unit
            }
            else -> {
                // Fallback case: isLiked is the pack's current state, so true sends an unlike
                // request and false sends a like request.
                val isLiked = p1 as Boolean
                val stickerPackModel = p2 as MixStickerPackModel
                val isLoginProfileId = PersonStore.getInstance().getLoginProfileId()
                val loginToken = PersonStore.getInstance().getLoginToken()
                with(target as CommunityFragment) {
                    // Both the stored profile id and the token must be non-empty; otherwise only a
                    // toast is shown and no request is made.
                    if (isLoginProfileId.length > 0 && loginToken.length > 0) {
                        dialog.show()
                        val call = if (isLiked) {
                            ApiClient.apiService().unlikeCommunityPack(
                                PersonStore.getInstance().getLoginProfileId(),
                                PersonStore.getInstance().getLoginToken(),
                                stickerPackModel.id
                            )
                        } else {
                            ApiClient.apiService().likeCommunityPack(
                                PersonStore.getInstance().getLoginProfileId(),
                                PersonStore.getInstance().getLoginToken(),
                                stickerPackModel.id
                            )
                        }
                        // The call is handed to subscribeWithShortRetry together with a
                        // LikeResponseHandler carrying this fragment, the prior like state and the
                        // pack, a CommunityActionHandler bound to the fragment, and
                        // SwitchSupplier(5).
                        requireActivity().subscribeWithShortRetry(
                            call,
                            LikeResponseHandler(this, isLiked, stickerPackModel, 0),
                            CommunityActionHandler(this, 1),
                            SwitchSupplier(5)
                        )
                    } else {
                        showToast(
                            requireActivity(),
                            "Please login to like pack..."
                        )
                    }
                }
                Unit
            }
        }
    }
}
