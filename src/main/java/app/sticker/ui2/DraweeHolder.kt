/*
 * Holds a row's photo view, found once by its id when the holder is built.
 */
package app.sticker.ui2

import com.zennevik.minovan.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

class DraweeHolder(view: View) : RecyclerView.ViewHolder(view) {

    val photo: SimpleDraweeView = itemView.findViewById(R.id.photo)
}
