/*
 * Wraps a row view and keeps its preview ImageView, found once at construction.
 */
package app.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zennevik.minovan.R

class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imagepreview)
}
