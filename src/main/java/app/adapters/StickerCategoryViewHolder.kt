/*
 * Looks up the title, subtitle, icon and action views of one category row once, in the
 * constructor, so binding code reads them as fields instead of searching the layout each time.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class StickerCategoryViewHolder : RecyclerView.ViewHolder {
    val actionView: ImageView
    val iconView: ImageView
    val subtitleView: TextView
    val titleView: TextView
    constructor(itemView: View) : super(itemView) {
        this.titleView = itemView.findViewById(2131297374) as TextView
        this.subtitleView = itemView.findViewById(2131297227) as TextView
        this.iconView = itemView.findViewById(2131297370) as ImageView
        this.actionView = itemView.findViewById(2131296657) as ImageView
    }
}
