package app.adapters

import android.view.View
import com.zennevik.minovan.model.MixStickerPackModel

/**
 * The heart of a pack row (StickerPackAdapter2): hands whether the pack is a favourite now and the
 * pack to the screen's like/unlike handler. mode is the adapter's mode (0 community, 1 search,
 * 2 pack list); every handler takes the same two values.
 */
class FavouriteClickHandler(
    val handler: Function2<*, *, *>,
    val isFavourite: Boolean,
    val item: MixStickerPackModel,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        (handler as (Any?, Any?) -> Any?)(isFavourite, item)
    }
}
