/*
 * Holds one image view, found once by its id when the holder is built.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageHolder(view: View) : RecyclerView.ViewHolder(view){

    val image: ImageView = view.findViewById(2131297313)

}
