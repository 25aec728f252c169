/*
 * Holds an image and a clickable layout for type-4 rows of StickerOptionAdapter, both found once
 * by id.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class OverlayHolder(view: View) : RecyclerView.ViewHolder(view){

    val image: ImageView = view.findViewById(2131296503)
    val layout: LinearLayout = view.findViewById(2131296504)

}
