/*
 * Holds the swatch image and the clickable layout of type-1 rows in StickerOptionAdapter, each
 * found once by id.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ColorHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ImageView
    val layout: LinearLayout

    init {
        this.image = view.findViewById(2131296503)
        this.layout = view.findViewById(2131296504)
    }
}
