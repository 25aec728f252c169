/*
 * Opens the saved-sticker detail screen for the StickerPack it receives. It passes the pack
 * identifier, the fragment's save and other-pack flags, the animated flag fixed at construction
 * and the sticker_path argument. A value that is not a StickerPack throws ClassCastException.
 */
package app.sticker.ui3

import android.content.Intent
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.StickerPack

class OpenStickerDetailAction(private val fragment: MyPacksFragment, private val animated: Boolean) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val pack = value as StickerPack
        val intent = Intent(fragment.context, SavedStickerDetailActivity::class.java)
        intent.putExtra("identifier", pack.identifier)
        intent.putExtra("isSave", fragment.isSave)
        intent.putExtra("isAnimated", animated)
        intent.putExtra("isStickerToOtherPack", fragment.isStickerToOtherPack)
        intent.putExtra("sticker_path", fragment.requireArguments().getString("sticker_path"))
        fragment.startActivity(intent)
        return Unit
    }
}
