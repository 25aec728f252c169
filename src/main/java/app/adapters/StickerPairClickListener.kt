package app.adapters

import android.view.View

internal class StickerPairClickListener(val owner: StickerPackAdapter3, val position: Int, val mode: Int) : View.OnClickListener {
    // Each row shows two packs: mode 0 picks the first of the pair, any other mode the second
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Row 3 maps to packs 6 and 7. A second-slot click throws when the list length is
                // odd and the row is the last one.
                owner.addToWhatsAppClick.invoke(owner.stickerDetail.stickerpack[position * 2])
            }
            else -> {
                owner.addToWhatsAppClick.invoke(
                        owner.stickerDetail.stickerpack[position * 2 + 1]
                )
            }
        }
    }
}
