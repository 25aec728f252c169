/*
 * Shows one row per EmojiDataModel, with an image loaded by Glide and a title. The row at
 * selectedPosition is marked with a visible indicator, a visible title and a white tint. The
 * secondary constructor must run first, because context and items are lateinit and both inflating
 * and counting read them. onCreateViewHolder builds an ActivityBinding from three required
 * children and wraps it in an EmojiHolder, which onBindViewHolder fills. Each row's click goes
 * through an ItemClickListener that gets this adapter, the row position and code 14.
 */
package app.sticker.ui2

import com.zennevik.minovan.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.StickerDetailAction2
import app.adapters.ItemClickListener
import app.databinding.ActivityBinding
import com.bumptech.glide.Glide
import com.zennevik.minovan.editor.model.EmojiDataModel

class EmojiAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the row at this index is drawn as selected; after changing it, rows must be rebound
     * before the highlight moves.
     */
    var selectedPosition = 0
    lateinit var context: Context
    lateinit var items: ArrayList<EmojiDataModel>
    lateinit var listener: StickerDetailAction2
    var selectable = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders only come from onCreateViewHolder below, which returns an EmojiHolder or throws,
        // so this cast holds.
        holder as EmojiHolder
        Glide.with(context).load(items[position].image).into(holder.binding.image as ImageView)
        var title = items[position].c_name
        (holder.binding.title as TextView).text = title

        // Both branches set every toggled property, because a recycled holder keeps the visibility
        // and tint of the row it last showed.
        if(selectedPosition==position){
            (holder.binding.indicator as LinearLayout).visibility = LinearLayout.VISIBLE
            (holder.binding.title as TextView).visibility = TextView.VISIBLE
            (holder.binding.image as ImageView).setColorFilter(Color.parseColor("#FFFFFF"))
        }else{
            (holder.binding.indicator as LinearLayout).visibility = LinearLayout.GONE
            (holder.binding.title as TextView).visibility = TextView.GONE
            (holder.binding.image as ImageView).clearColorFilter()
        }

        holder.itemView.setOnClickListener(ItemClickListener(this, position, 14))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating through the stored context needs the secondary constructor to have set it, or
        // lateinit access throws.
        var view = LayoutInflater.from(context)
            .inflate(
                R.layout.item_emoji,
                parent, false
            )

        // each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131296626
        val indicator = helpers.ViewBindingHelper.findChildViewById(2131296626, view) as LinearLayout?
        if (indicator != null) {
            missingId = 2131296736
            val image = helpers.ViewBindingHelper.findChildViewById(2131296736, view) as ImageView?
            if (image != null) {
                missingId = 2131297460
                val title = helpers.ViewBindingHelper.findChildViewById(2131297460, view) as TextView?
                if (title != null) {
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    var binding = ActivityBinding(
                        view as LinearLayout, indicator, image, title
                    )
                    return EmojiHolder(
                        binding
                    )
                }
            }
        }
        // Example: if the indicator and image are found but the title is missing, missingId still
        // holds the title's id, so the title's resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Sets context, items, selectable (the animated category table) and listener at once. */
    constructor(context: Context, items: ArrayList<EmojiDataModel>, selectable: Boolean, listener: StickerDetailAction2) : this() {
        this.context = context
        this.items = items
        this.selectable = selectable
        this.listener = listener
    }

}
