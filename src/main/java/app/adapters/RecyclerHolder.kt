/*
 * ViewHolder whose one-argument constructor looks up the row's views and gives its nested
 * RecyclerView a horizontal LinearLayoutManager; the two-argument constructor only passes the view
 * to the base class.
 */
package app.adapters

import com.zennevik.minovan.R
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        val context = itemView.context
        // Only the recycler view is configured; the other views are looked up but not kept
        val textView = itemView.findViewById<View>(R.id.title) as TextView
        val imageView = itemView.findViewById<View>(R.id.views) as ImageView
        val layout = itemView.findViewById<View>(R.id.layout) as RelativeLayout
        val recyclerView = itemView.findViewById<View>(R.id.recycler) as RecyclerView
        // Passing false keeps the item order unreversed.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * This form sets no layout manager on the nested list.
     */
    constructor(itemView: View, i: Int) : super(itemView)
}
