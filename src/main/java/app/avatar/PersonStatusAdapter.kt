/*
 * Shows a list of status rows, each a message with an icon whose look depends on a status code.
 * statuses and activity are lateinit and set by no constructor, so a caller must assign both
 * before the adapter is attached. onCreateViewHolder checks the row layout for its card, icon and
 * message views and wraps them in the holder that onBindViewHolder fills.
 */
package app.avatar

import layouts.FragmentTextBackgroundBinding
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zennevik.minovan.R
import com.zennevik.minovan.avatar.model.PersonStatus
import helpers.ViewBindingHelper

class PersonStatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var statuses: List<PersonStatus.Status>
    lateinit var activity: Activity

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as NativeAdViewHolder).binding
        (binding.message as TextView).text = statuses[position].message

        val message = binding.message as TextView
        val icon = binding.icon as ImageView
        // "1" loads the preloader drawable through Glide with black text, "0" shows the error
        // image with grey text, and "2" shows the done image with black text. Any other value
        // matches no branch, so a reused row keeps its previous icon and colour.
        when (statuses[position].status) {
            "1" -> {
                activity.let {
                    Glide.with(it).load(R.drawable.preloader).into(icon)
                }
                message.setTextColor(Color.parseColor("#000000"))
            }
            "0" -> {
                icon.setImageResource(R.drawable.image_error)
                message.setTextColor(Color.parseColor("#bfc0c7"))
            }
            "2" -> {
                icon.setImageResource(R.drawable.done)
                message.setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.row_loading, parent, false)
        // Every required view must be present; the first missing one is named in the error.
        var missingId = 2131296537
        // The card is only checked for presence and is not passed into the binding.
        if ((ViewBindingHelper.findChildViewById(2131296537, view) as MaterialCardView?) != null) {
            missingId = 2131296793
            val icon = ViewBindingHelper.findChildViewById(2131296793, view) as ImageView?
            if (icon != null) {
                missingId = 2131297474
                val message = ViewBindingHelper.findChildViewById(2131297474, view) as TextView?
                if (message != null) {
                    // The root must be a LinearLayout, or the cast throws.
                    val binding = FragmentTextBackgroundBinding(view as LinearLayout, icon, message, 13)
                    return NativeAdViewHolder(binding)
                }
            }
        }
        // missingId names the first view whose lookup returned null, turned into a readable
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
