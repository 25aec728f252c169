/*
 * Holds the views of one sticker pack card. They are looked up once when the holder is built, so
 * binding code reads fields instead of searching the view tree on each bind.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.zennevik.minovan.R

class StickerPackViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup is cast with as, so a layout that lacks the id, or has a different view type
     * under it, fails with an exception at construction.
     */
    val cardView = itemView.findViewById<View>(R.id.cv_stricker_pack_item) as MaterialCardView
    val rightRow = itemView.findViewById<View>(R.id.dnh) as LinearLayout
    val countText = itemView.findViewById<View>(R.id.tv_total_sticker) as TextView
    /**
     * Three of the images are Fresco drawee views, not plain ImageViews.
     */
    val leftImage = itemView.findViewById<View>(R.id.symphony) as SimpleDraweeView
    val leftSurface = itemView.findViewById<View>(R.id.boss) as SimpleDraweeView
    val rightSurface = itemView.findViewById<View>(R.id.neil) as SimpleDraweeView
    val leftAddText = itemView.findViewById<View>(R.id.tv_left) as TextView
    val rightAddText = itemView.findViewById<View>(R.id.tv_right) as TextView
    val leftAnimatedBadge = itemView.findViewById<View>(R.id.iv_ani) as ImageView
    val rightNameText = itemView.findViewById<View>(R.id.tv_right_sticker_name) as TextView

    companion object {
        const val POSITION_NONE = 0
    }
}
