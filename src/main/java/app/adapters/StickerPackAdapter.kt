/*
 * Binds a list of StickerPackData into sticker card rows. Each row shows the pack name, the
 * sticker count, up to five Glide-loaded previews, an animated badge and an optional pack
 * container. onCreateViewHolder stores the parent's context in the lateinit field, and
 * onBindViewHolder needs it for the count string and for Glide, so a holder must be created before
 * any bind. A row click goes to ClickHandler with the pack object. A pack container click goes
 * through ItemClickListener kind 5 to onPackClick with the position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callbacks3.ClickHandler

import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.zennevik.minovan.model.StickerPackData

import java.util.ArrayList

class StickerPackAdapter(
    private val categoryModel: ArrayList<StickerPackData>,
    private val showPacks: String,
    private val onItemClick: (StickerPackData) -> Unit,
    val onPackClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder. Reading it before the first creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount(): Int = categoryModel.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sticker_card_layout, parent, false)
        return StickerPackRowHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerPackRowHolder
        viewHolder.titleView.text = categoryModel[position].name
        // A sticker_count of 12 shows as "(12 " followed by the R.string.stickers text and ")".
        viewHolder.countView.text =
            "(${categoryModel[position].sticker_count} ${context.getString(R.string.stickers)})"

        // Only the exact string "0" shows the pack container. Any other value, including an empty
        // one, hides it.
        val showAll = showPacks == "0"
        with(viewHolder) {
            if (showAll) {
                packContainer.visibility = View.VISIBLE
            } else {
                packContainer.visibility = View.GONE
            }
        }


        // Slot n shows sticker n-1 only when the list is long enough. If the entry at that index
        // is empty, the slot is hidden.
        with(viewHolder.preview1) {
            if (categoryModel[position].stickers.getOrNull(0)?.isNotEmpty() == true) {
                if (categoryModel[position].stickers[0].isNotEmpty()) {
                    // Visibility is set on every bind because holders are recycled. A slot hidden
                    // for a short pack must be shown again when the holder is reused for a longer
                    // one.
                    visibility = View.VISIBLE
                    Glide.with(this@StickerPackAdapter.context)
                        .load(categoryModel[position].stickers[0])
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }

        with(viewHolder.preview2) {
            if (categoryModel[position].stickers.getOrNull(1)?.isNotEmpty() == true) {
                if (categoryModel[position].stickers[1].isNotEmpty()) {
                    visibility = View.VISIBLE
                    Glide.with(this@StickerPackAdapter.context)
                        .load(categoryModel[position].stickers[1])
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }

        with(viewHolder.preview3) {
            if (categoryModel[position].stickers.getOrNull(2)?.isNotEmpty() == true) {
                if (categoryModel[position].stickers[2].isNotEmpty()) {
                    visibility = View.VISIBLE
                    Glide.with(this@StickerPackAdapter.context)
                        .load(categoryModel[position].stickers[2])
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }
        // With three stickers, slots 1 to 3 load images, while slots 4 and 5 go GONE because
        // getOrNull returns null.
        with(viewHolder.preview4) {
            if (categoryModel[position].stickers.getOrNull(3)?.isNotEmpty() == true) {
                if (categoryModel[position].stickers[3].isNotEmpty()) {
                    visibility = View.VISIBLE
                    Glide.with(this@StickerPackAdapter.context)
                        .load(categoryModel[position].stickers[3])
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }

        with(viewHolder.preview5) {
            if (categoryModel[position].stickers.getOrNull(4)?.isNotEmpty() == true) {
                if (categoryModel[position].stickers[4].isNotEmpty()) {
                    visibility = View.VISIBLE
                    Glide.with(this@StickerPackAdapter.context)
                        .load(categoryModel[position].stickers[4])
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }

        // isAnimated is true only when is_animated equals "0", and in that case the badge is
        // hidden. Any other value shows it.
        val isAnimated = categoryModel[position].is_animated == "0"
        with(viewHolder.animatedBadge) {
            if (isAnimated) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        // Listeners are recreated on each bind so they capture the current position. The row click
        // hands the pack object, onItemClick and the number 6 to ClickHandler.
        viewHolder.packContainer.setOnClickListener(ItemClickListener(this, position, 5))
        viewHolder.itemView.setOnClickListener(
            ClickHandler(
                context,
                categoryModel[position],
                onItemClick,
                6
            )
        )
    }
}
