/*
 * Holds an image and a clickable layout for type-0 rows; the layout carries the selection
 * background.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view){

    val image: ImageView = view.findViewById(2131296503)
    val layout: LinearLayout = view.findViewById(2131296504)

}
