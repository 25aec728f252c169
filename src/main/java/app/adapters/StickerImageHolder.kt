/*
 * Holds a row's ImageView and the row's Context, both read once from itemView when the holder is
 * created.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.R

class StickerImageHolder(view: View) : RecyclerView.ViewHolder(view) {
  val imageView: ImageView = itemView.findViewById(R.id.imageView)
  val context: Context = itemView.context
}
