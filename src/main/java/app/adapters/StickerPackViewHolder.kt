/*
 * Looks up the same nine views, by the same ids, as StickerPackRowHolder. Any layout it wraps must
 * contain every one of them, or the non-null property assignments throw during construction.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennevik.minovan.R

class StickerPackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tvTitle)
    val countView: TextView = view.findViewById(R.id.tvcount)
    val animatedBadge: ImageView = view.findViewById(R.id.imganimated)
    val preview1: ImageView = view.findViewById(R.id.img1)
    val preview2: ImageView = view.findViewById(R.id.img2)
    val preview3: ImageView = view.findViewById(R.id.img3)
    val preview4: ImageView = view.findViewById(R.id.img4)
    val preview5: ImageView = view.findViewById(R.id.img5)
    val packContainer: LinearLayout = view.findViewById(R.id.packcontainer)
}
