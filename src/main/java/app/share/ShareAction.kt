package app.share

import android.content.Intent
import app.sticker.ui3.MyPacksFragment
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.StickerPack

/**
 * Runs after the interstitial when a pack is tapped in My packs: opens the pack's screen. Mode 2
 * (the pack was chosen as the target of the sticker being made) opens it to save that sticker in
 * it; mode 3 just shows it.
 */
class ShareAction(
    val fragment: MyPacksFragment,
    val identifier: String,
    val pack: StickerPack,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val intent = Intent(fragment.requireContext(), SavedStickerDetailActivity::class.java)
        intent.putExtra("identifier", identifier)
        intent.putExtra("isSave", mode == 2)
        intent.putExtra("isAnimated", pack.animatedStickerPack)
        intent.putExtra("isStickerToOtherPack", fragment.isStickerToOtherPack)
        intent.putExtra("sticker_path", fragment.requireArguments().getString("sticker_path"))
        fragment.startActivity(intent)
        return Unit
    }
}
