/*
 * Handles a network response in one of three ways, chosen by kind, and casts target, extra and
 * data to the types that branch expects. Kind 0 saves keys from a pack-detail response into a
 * created pack and gives the matching local stickers their server image ids. Kind 1 applies an
 * edited sticker image to a saved-pack screen. Every other kind loads or appends sticker packs in
 * a view model. Each branch saves or publishes its changes before it calls the data callback or
 * shows a toast, and a wrong argument type throws ClassCastException.
 */
package app.callbacks2

import android.widget.Toast
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.model.PackDetail
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.StickerModelList
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.updateCreatedPack
import com.zennevik.minovan.whatsappCode.updateStickerPack
import search.StickersViewModel

class ResponseHandler(private val target: Any?, private val extra: Any?, private val data: Any?, private val kind: Int) : (Any?) -> Any {
    override fun invoke(response: Any?): Any = when (kind) {
        0 -> {
            response as PackDetail
            // An empty Community_detail list already throws here, so nothing is written.
            debugLog("pack_detail_api : ${response.Community_detail[0]}")
            debugLog("pack_detail_api : ${response.Community_detail[0].unique_key}")
            val communityDetail = response.Community_detail
            var createdPackModel = target as CreatedPackModel
            // Only the first community detail is used for both keys.
            createdPackModel.privateKey = communityDetail[0].private_key
            createdPackModel.uniqueKey = communityDetail[0].unique_key
            // The pack is saved before any sticker is touched, so the keys are kept even when no
            // images come back.
            updateCreatedPack(createdPackModel)
            val communityImages = communityDetail[0].community_images
            if (communityImages.isNotEmpty()) {
                val pack = extra as StickerPack
                var stickers = pack.stickers as ArrayList<Sticker>
                for (i in communityImages.indices) {
                    val imageId = communityImages[i].id
                    val image = communityImages[i].image
                    val imageStickerName = image.substring(image.lastIndexOf('/') + 1)
                    // Each sticker keeps its local file name and gets the server id by position,
                    // so stickers must hold at least as many entries as communityImages; for
                    // example, 3 images with 2 stickers throws IndexOutOfBoundsException at i = 2.
                    stickers.set(i, Sticker(stickers.get(i).imageFileName, arrayListOf(), imageId))
                }
                pack.stickers = stickers
                updateStickerPack(pack)
            }
            (data as (Any?) -> Any?)(response)
            Unit
        }
        1 -> {
            response as CommonModel
            // Read only so the activity class is initialized.
            val imagePosition: Int = SavedStickerDetailActivity.defaultPosition
            val savedStickerDetailActivity: SavedStickerDetailActivity = target as SavedStickerDetailActivity
            // The progress dialog is closed whatever the status, so a failed edit does not leave
            // it showing.
            savedStickerDetailActivity.dialog.dismiss()
            if (response.status == 1) {
                val stickerList = savedStickerDetailActivity.stickerPack.stickers as ArrayList<Sticker>
                // extra is the sticker index as text, for example "2". The old imageId is read
                // before the set so the replaced sticker keeps its server id, while data supplies
                // the new file name.
                val imageId = stickerList.get((extra as String).toInt()).imageId
                stickerList.set(
                    (extra as String).toInt(),
                    Sticker(
                        data as String,
                        arrayListOf(),
                        imageId.toString()
                    )
                )
                savedStickerDetailActivity.stickerPack.stickers = stickerList
                updateStickerPack(savedStickerDetailActivity.stickerPack)
                // The refresh runs after the pack is saved so the list shows the new image.
                savedStickerDetailActivity.refreshStickerList()
                debugLog("edit_image_response : $response")
                Toast.makeText(savedStickerDetailActivity, response.message, Toast.LENGTH_SHORT).show()
            } else {
                // Any status other than 1 counts as a failure and leaves the pack unchanged.
                Toast.makeText(savedStickerDetailActivity, "Something went wrong..", Toast.LENGTH_SHORT).show()
            }
        }
        else -> {
            response as StickerModelList
            val sticker_type_id = target as String?
            var viewModel = extra as StickersViewModel
            // A type id of "0" replaces the list: the old one is cleared and then the response
            // list is set. Any other id, null included, appends to the existing list without
            // publishing a new value, and does nothing when the list is null.
            if (sticker_type_id == "0") {
                (viewModel.stickers.value as ArrayList<*>?)?.clear()
                viewModel.stickers.setValue(response.stickerpack as ArrayList<MixStickerPackModel>)
            } else {
                (viewModel.stickers.value as ArrayList<Any?>?)?.addAll(response.stickerpack)
            }
            (data as () -> Any?)()
            debugLog("stickers : $response")
        }
    }
}
