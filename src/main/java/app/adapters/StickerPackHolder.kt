/*
 * Holds one pack row: a title, an image, a container layout and a nested RecyclerView that the
 * holder sets to scroll horizontally.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.R

class StickerPackHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val layout: RelativeLayout =  view.findViewById(R.id.view)
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    init {
        // Set once when the holder is created, so the nested list keeps its horizontal layout for
        // every row this holder is reused for.
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    }

    companion object {
        const val defaultViewType = 0
    }
}
