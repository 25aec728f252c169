/*
 * Handles results tied to one pack identifier, with the kind chosen at construction. Kind 0 takes
 * a share reply, kind 1 marks the end of a per-pack task, and any other kind takes a delete reply.
 * Each branch casts its argument to the type it expects and then returns Unit.
 */
package app.sticker.ui3

import android.widget.Toast
import app.callbacks2.downloadPack
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.model.PackShareResponse
import com.zennevik.minovan.whatsappCode.deleteStickerPackById

class PackActionCallback(
    private val fragment: MyPacksFragment,
    private val identifier: String,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val response = value as PackShareResponse
                if (response.status == 1) {
                    // On status 1 the pack download starts, with PackResultCallback kinds 5 and 6
                    // as its success and failure handlers. Any other status only closes the
                    // progress dialog.
                    downloadPack(fragment.requireActivity(), response.pack_id, identifier, PackResultCallback(fragment, 5), PackResultCallback(fragment, 6))
                } else fragment.dialog.dismiss()
            }
            1 -> {
                value as Unit
                val adapter = fragment.myPackAdapter
                for (index in adapter.packs.indices) {
                    val pack = adapter.packs[index]
                    if (pack.identifier == identifier) {
                        // Only the first row with this identifier is cleared and redrawn. If no
                        // row matches, the adapter is left unchanged.
                        adapter.pendingStates[index] = false
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }
            else -> {
                val response = value as CommonModel
                // The dialog closes on every status. The toast, the local delete and the refresh
                // happen only for status 1.
                fragment.dialog.dismiss()
                if (response.status == 1) {
                    Toast.makeText(fragment.context, response.message, Toast.LENGTH_SHORT).show()
                    deleteStickerPackById(fragment.requireActivity(), identifier)
                    if (fragment.publisherId.toString().isNotEmpty() && fragment.publisherName.toString().isNotEmpty()) fragment.refreshPackList()
                }
            }
        }
        return Unit
    }
}
