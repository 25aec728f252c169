package app.adapters

import com.zennevik.minovan.R
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context

    /**
     * The cast throws if the layout has no R.id.templates view, so a wrong layout fails here.
     */
    init {
        // The image view is looked up but not kept
        val imageView = itemView.findViewById<View>(R.id.templates) as ImageView
        this.context = itemView.context
    }
}
