package app.adapters

import android.view.View

/**
 * A pack of a two-pack row (StickerPackAdapter3): opens its detail screen. side 0 is the left pack
 * (index row * 2), 1 the right one.
 */
internal class FeatureSupport(
    val holder: StickerPairViewHolder,
    val adapter: StickerPackAdapter3,
    val row: Int,
    val side: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        StickerPairViewHolder.launchStickerPackDetail(
            adapter.context, row * 2 + side, adapter.stickerDetail, adapter.clickListner
        )
    }
}
