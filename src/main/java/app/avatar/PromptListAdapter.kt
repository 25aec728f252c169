/*
 * Shows prompt choices as image cards with titles and draws a coloured border around the selected
 * ones. Selection is kept in selectedItems, keyed by position. Each bind gives a fresh click
 * listener the adapter, position and holder, so the listener can reach that state.
 * onCreateViewHolder looks up the card, image and title views by id and fails with the resource
 * name of the first one that is missing.
 */
package app.avatar

import rows.PromptListItemBinding
import app.callbacks3.StickerDetailAction2
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zennevik.minovan.R
import com.zennevik.minovan.avatar.model.PromptList
import helpers.ViewBindingHelper

class PromptListAdapter(
    val activity: Activity,
    val promptList: PromptList,
    val clickListener: StickerDetailAction2
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0
    /**
     * A position that was never stored reads as false, so every item starts unselected. Several
     * positions can be true at once.
     */
    val selectedItems = SparseBooleanArray()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as PromptListViewHolder).binding
        binding.title.text = promptList[position].displayName

        // The heart preloader drawable is loaded as a thumbnail and shows until the prompt image
        // arrives.
        Glide
            .with(activity)
            .load(promptList[position].image)
            .thumbnail(Glide.with(activity.applicationContext)
                .load(R.drawable.heartpreloader)
            )
            .into(binding.image)


        // A stroke width of 0 removes the border entirely. Both branches set the stroke, so reused
        // holders don't keep an old highlight.
        if (selectedItems[position]) {
            binding.card.apply {
                strokeColor = Color.parseColor("#01879F")
                strokeWidth = 5
            }
        } else {
            binding.card.strokeWidth = 0
        }

        holder.itemView.setOnClickListener(PromptItemClickListener(this, position, holder, 0))
    }

    override fun getItemCount(): Int {
        // promptList is indexed and counted directly, so its order is the display order.
        return promptList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.prompt_list_item, parent, false)
        // Every required view must be present; the first missing one is named in the error.
        var missingId = 2131296537
        val card = ViewBindingHelper.findChildViewById(2131296537, view) as MaterialCardView?
        if (card != null) {
            missingId = 2131296813
            val image = ViewBindingHelper.findChildViewById(2131296813, view) as ImageView?
            if (image != null) {
                missingId = 2131297483
                val title = ViewBindingHelper.findChildViewById(2131297483, view) as TextView?
                if (title != null) {
                    // The inflated root must be a LinearLayout, or the cast throws.
                    val binding = PromptListItemBinding(view as LinearLayout, card, image, title)
                    return PromptListViewHolder(binding)
                }
            }
        }
        // missingId holds the id of the first lookup that returned null and is turned into a
        // readable resource name for the error.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
