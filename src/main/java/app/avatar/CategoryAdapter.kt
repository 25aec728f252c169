/*
 * Shows category items as cards with a title and an icon, and marks the row at selectedPosition
 * with a stroke and a different icon. selectedPosition starts at 0, so the first item is
 * highlighted until it is changed. Clicks go to an ItemClickListener built with this adapter and
 * the bound position.
 */
package app.avatar

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.avatar.listeners.CategoryResponseHandler
import app.databinding.CategoryItemBinding
import helpers.ViewBindingHelper
import com.google.android.material.card.MaterialCardView
import com.zennevik.minovan.avatar.model.Category

class CategoryAdapter() : RecyclerView.Adapter<CategoryViewHolder>() {
    var selectedPosition: Int = 0
    lateinit var items: List<Category.CategoryItem>

    lateinit var context: Activity
    lateinit var listener: CategoryResponseHandler

    constructor(context: Activity, items: List<Category.CategoryItem>, listener: CategoryResponseHandler) : this() {
        this.context = context
        this.items = items
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(2131492929, parent, false)
        // Each ID is stored in missingId before its lookup, so a null result reports the first
        // missing view by its resource name.
        var missingId = 2131296537
        val card = ViewBindingHelper.findChildViewById(2131296537, view) as MaterialCardView?
        if (card != null) {
            missingId = 2131296761
            val icon = ViewBindingHelper.findChildViewById(2131296761, view) as ImageView?
            if (icon != null) {
                missingId = 2131297460
                val title = ViewBindingHelper.findChildViewById(2131297460, view) as TextView?
                if (title != null) {
                    return CategoryViewHolder(CategoryItemBinding(view as LinearLayout, card, icon, title))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.binding.title.text = items.get(position).name

        // Both branches set the icon and the stroke width because holders are recycled. Only the
        // selected branch sets the stroke color; an unselected card hides the stroke with width 0.
        if (selectedPosition == position) {
            holder.binding.card.strokeColor = Color.parseColor("#01879F")
            holder.binding.card.strokeWidth = 2

            holder.binding.icon.setImageResource(2131231510)
        } else {
            holder.binding.icon.setImageResource(2131231524)

            holder.binding.card.strokeWidth = 0
        }

        // The listener captures position at bind time, so after insertions or removals without a
        // rebind it still holds the old index.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 6))
    }

    override fun getItemCount(): Int = items.size
}
