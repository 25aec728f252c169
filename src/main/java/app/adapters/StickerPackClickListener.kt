/*
 * Handles a tap on one pack in a MultiTypeAdapter2 list. Mode 0 builds a detail-screen intent and
 * passes it to the owner's first handler, and any other mode passes the pack itself to its second
 * handler.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.explore.HomeActionHandler
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.StickerDetail

class StickerPackClickListener(val owner: MultiTypeAdapter2, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val localIntent = Intent(owner.context, StickerPackDetailActivity::class.java)
                // Only the pack's unique key goes into the intent, and the handler receives the
                // intent instead of it being started here.
                localIntent.putExtra("uniqueKey", (owner.data as StickerDetail).stickerpack[position].unique_key)
                (owner.clickListener as HomeActionHandler).invoke(localIntent)
            }
            else -> {
                val secondClick = owner.secondClick as HomeActionHandler
                // The casts assume owner.data is a StickerDetail, and position must be within
                // stickerpack or the lookup throws.
                val pack = (owner.data as StickerDetail).stickerpack[position]
                secondClick.invoke(pack)
            }
        }
    }
}
