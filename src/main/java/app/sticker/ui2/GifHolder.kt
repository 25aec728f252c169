package app.sticker.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zennevik.minovan.R

/** One GIF result (GifResultAdapter, layout item_gif): a tile whose height follows its aspect ratio. */
class GifHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: SimpleDraweeView = view.findViewById(R.id.image_view)
}
