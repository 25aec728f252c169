/*
 * Caches a row's title text, icon image and thumbnail image views when constructed, so binding
 * code sets them without repeated findViewById lookups.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennevik.minovan.R

class CategoryItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val labelView: TextView = view.findViewById(R.id.card_title_category)
    val iconView: ImageView = view.findViewById(R.id.card_icon_category)
    val thumbnailView: ImageView = view.findViewById(R.id.card_thumbnail)
}
