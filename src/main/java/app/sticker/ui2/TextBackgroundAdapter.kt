/*
 * Lists text background thumbnails, each in a LinearLayout row that holds one ImageView through an
 * EmojiItemBinding. The dataSetChanged flag, fixed at construction, decides how Glide loads every
 * thumbnail: normally when true, and with GIF animation disabled when false, so animated
 * thumbnails show a still frame. Each row's click goes to an ItemClickListener built from the
 * adapter and the row position.
 */
package app.sticker.ui2

import com.bumptech.glide.load.resource.gif.GifOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.bindings.EmojiItemBinding
import helpers.ViewBindingHelper
import com.bumptech.glide.Glide
import com.zennevik.minovan.editor.model.TextBackground

class TextBackgroundAdapter(
    val context: Context,
    val dataSetChanged: Boolean,
    val imageList: ArrayList<TextBackground>,
    val clickListener: (Int) -> Any?
) : RecyclerView.Adapter<TextBackgroundHolder>() {

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextBackgroundHolder {
        val view: View = LayoutInflater.from(context).inflate(2131493197, parent, false)
        val layout = view as LinearLayout
        // If the row layout lacks the image view, inflation fails at once with the resource name
        // in the message, rather than later during bind.
        val imageView = ViewBindingHelper.findChildView(2131296736, view) as ImageView?
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(2131296736)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = EmojiItemBinding(layout, imageView)
        return TextBackgroundHolder(binding)
    }

    override fun onBindViewHolder(holder: TextBackgroundHolder, position: Int) {
        // The flag cannot change after construction, so all rows take the same branch.
        if (dataSetChanged) {
            Glide.with(context)
                .load(imageList[position].thumb)
                .into(holder.binding.imageView)
        } else {
            Glide.with(context)
                .load(imageList[position].thumb)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .into(holder.binding.imageView)
        }
        // The position is fixed when the row is bound; a row that moves without being rebound
        // reports its old position.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 20))
    }
}
