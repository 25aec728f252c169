package app.adapters

import android.view.View
import com.zennevik.minovan.model.StickerDetail

/**
 * The image of a home-feed category card: hands the card to the handler, which opens its pack
 * list. mode is 0 for a horizontal (featured or "scroll") card and 1 for a vertical one.
 */
class CategoryClickListener(val handler: (Any?) -> Any?, val card: StickerDetail, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        handler(card)
    }
}
