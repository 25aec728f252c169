/*
 * Holds the views of one pack row: title, subtitle, icon, a container layout and six preview
 * images, all found once when the holder is built so that binding can fill them directly.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class StickerPackViewHolder2 : RecyclerView.ViewHolder {
    val containerLayout: LinearLayout
    val fifthPreview: ImageView
    val firstPreview: ImageView
    val fourthPreview: ImageView
    val iconView: ImageView
    val secondPreview: ImageView
    val sixthPreview: ImageView
    val subtitleView: TextView
    val thirdPreview: ImageView
    val titleView: TextView
    /**
     * Each cast throws if the layout lacks the id or the view has another type, so the row layout
     * must contain all ten views.
     */
    constructor(itemView: View) : super(itemView) {
        this.titleView = itemView.findViewById(2131297184) as TextView
        this.subtitleView = itemView.findViewById(2131297189) as TextView
        this.iconView = itemView.findViewById(2131296754) as ImageView
        this.containerLayout = itemView.findViewById(2131296351) as LinearLayout
        // The first four preview ids match the ones StickerPairViewHolder uses for its first four
        // previews.
        this.firstPreview = itemView.findViewById(2131296737) as ImageView
        this.secondPreview = itemView.findViewById(2131296739) as ImageView
        this.thirdPreview = itemView.findViewById(2131296741) as ImageView
        this.fourthPreview = itemView.findViewById(2131296743) as ImageView
        this.fifthPreview = itemView.findViewById(2131296745) as ImageView
        this.sixthPreview = itemView.findViewById(2131296746) as ImageView
    }
}
