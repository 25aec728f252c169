/*
 * Handles the reply to an add-sticker request, with kind choosing the path, and in both paths
 * closes the fragment's loading dialog. Kind 0 expects an AddFacetStickerModel. On status 1 it
 * stores the returned id as the token and may open the status screen. Any other kind expects a
 * String.
 */
package app.bratatro

import android.content.Intent
import android.widget.Toast
import app.callbacks2.debugLog
import com.zennevik.minovan.activity.BrataTroStatusActivity
import com.zennevik.minovan.model.AddFacetStickerModel

class BrataTroResponseHandler(
    val kind: Int,
    val fragment: FacetStickerFragment
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                // If p1 is some other type, this cast throws before dismiss runs, so the dialog
                // stays open.
                val resp = p1 as AddFacetStickerModel
                fragment.loadingDialog.dismiss()
                if (resp.status == 1) {
                    debugLog("face_sticker_add : $resp")
                    fragment.token = resp.id.toString()
                    // The screen opens only if a submit is waiting; otherwise the token stays
                    // stored for BrataTroAction.
                    if (fragment.pendingSubmit && fragment.token.toString().isNotEmpty()) {
                        val intent = Intent(
                            fragment.requireActivity(), BrataTroStatusActivity::class.java
                        )
                        intent.putExtra("sticker_id", fragment.token)
                        // Emptying the token here makes a later BrataTroAction kind 1 show its
                        // toast instead of opening the screen a second time.
                        fragment.token = ""
                        fragment.startActivity(intent)
                    }
                } else {
                    // Any status other than 1 leaves the token as it was and only shows this
                    // toast.
                    Toast.makeText(fragment.requireActivity(), "Something went wrong..", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            else -> {
                // This cast also throws on a non-String, and dismiss does not run.
                p1 as String
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
