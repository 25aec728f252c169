/*
 * Holds the views of a row with two title and subtitle pairs, four layouts, an icon with a badge
 * and eight preview images, all resolved once in the constructor. Its companion builds the
 * detail-screen intent for a pack and hands it to a HomeActionHandler, the same path
 * StickerPackClickListener takes in mode 0.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.explore.HomeActionHandler
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.model.StickerDetail

class StickerPairViewHolder : RecyclerView.ViewHolder {
    val eighthPreview: ImageView
    val fifthPreview: ImageView
    val firstBadge: ImageView
    val firstIcon: ImageView
    val firstLayout: LinearLayout
    val firstPreview: ImageView
    val firstSubtitle: TextView
    val firstTitle: TextView
    val fourthLayout: LinearLayout
    val fourthPreview: ImageView
    val secondLayout: LinearLayout
    val secondPreview: ImageView
    val secondSubtitle: TextView
    val secondTitle: TextView
    val seventhPreview: ImageView
    val sixthPreview: ImageView
    val thirdLayout: LinearLayout
    val thirdPreview: ImageView
    /**
     * Every lookup is cast without a null check, so the inflated layout must hold all eighteen ids
     * with the matching view types or construction throws.
     */
    constructor(itemView: View) : super(itemView) {
        this.firstLayout = itemView.findViewById(2131296810) as LinearLayout
        this.firstTitle = itemView.findViewById(2131297185) as TextView
        this.firstSubtitle = itemView.findViewById(2131297188) as TextView
        this.secondLayout = itemView.findViewById(2131296811) as LinearLayout
        this.secondTitle = itemView.findViewById(2131297190) as TextView
        this.secondSubtitle = itemView.findViewById(2131297191) as TextView
        this.thirdLayout = itemView.findViewById(2131296669) as LinearLayout
        this.fourthLayout = itemView.findViewById(2131297300) as LinearLayout
        this.firstIcon = itemView.findViewById(2131296755) as ImageView
        this.firstBadge = itemView.findViewById(2131296756) as ImageView
        // The first to fourth previews reuse the ids StickerPackViewHolder2 uses, while the fifth
        // to eighth come from a separate set of ids.
        this.firstPreview = itemView.findViewById(2131296737) as ImageView
        this.secondPreview = itemView.findViewById(2131296739) as ImageView
        this.thirdPreview = itemView.findViewById(2131296741) as ImageView
        this.fourthPreview = itemView.findViewById(2131296743) as ImageView
        this.fifthPreview = itemView.findViewById(2131296738) as ImageView
        this.sixthPreview = itemView.findViewById(2131296740) as ImageView
        this.seventhPreview = itemView.findViewById(2131296742) as ImageView
        this.eighthPreview = itemView.findViewById(2131296744) as ImageView
    }
    companion object {
        @JvmStatic
        internal fun launchStickerPackDetail(context: Context?, position: Int, categoryModel: StickerDetail, clickListner: HomeActionHandler) {
            val localIntent = Intent(context, StickerPackDetailActivity::class.java)
            localIntent.putExtra("uniqueKey", categoryModel.stickerpack[position].unique_key)
            clickListner.invoke(localIntent)
        }
    }
}
