/*
 * Binds a list of generated avatars to RecyclerView rows. Each row is inflated and checked for its
 * required child views, then filled with the avatar's display name, a nested RecyclerView driven
 * by its own MultiTypeAdapter over that avatar's images, and an icon whose visibility depends on
 * the first image. The secondary constructor sets the activity, list, status and listener. With
 * the no-argument constructor, these lateinit fields must be assigned before the RecyclerView
 * binds or counts rows, or an UninitializedPropertyAccessException is thrown.
 */
package app.avatar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.adapters.MultiTypeAdapter
import app.avatar.listeners.GeneratedAvatarResponseHandler
import app.databinding.ActivityTemplateBinding
import helpers.ViewBindingHelper
import com.zennevik.minovan.avatar.model.GeneratedAvatar

class AvatarAdapter() : RecyclerView.Adapter<AvatarViewHolder>() {
    lateinit var avatars: List<GeneratedAvatar.PersonAvatar>

    lateinit var context: Activity
    lateinit var listener: GeneratedAvatarResponseHandler
    var processStatus = ""

    constructor(
        context: Activity,
        avatars: List<GeneratedAvatar.PersonAvatar>,
        processStatus: String,
        listener: GeneratedAvatarResponseHandler
    ) : this() {
        this.context = context
        this.avatars = avatars
        this.processStatus = processStatus
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvatarViewHolder {
        val view = LayoutInflater.from(context).inflate(2131492999, parent, false)
        // missingId is advanced before each lookup, so when a lookup returns null the thrown
        // message names the first view ID that was not found. The fourth view is only checked for
        // presence and is not passed into the binding.
        var missingId = 2131296748
        val list = ViewBindingHelper.findChildViewById(2131296748, view) as RecyclerView?
        if (list != null) {
            missingId = 2131296767
            val icon = ViewBindingHelper.findChildViewById(2131296767, view) as ImageView?
            if (icon != null) {
                missingId = 2131297126
                val label = ViewBindingHelper.findChildViewById(2131297126, view) as TextView?
                if (label != null) {
                    missingId = 2131297246
                    if ((ViewBindingHelper.findChildViewById(2131297246, view) as RelativeLayout?) != null) {
                        return AvatarViewHolder(ActivityTemplateBinding(view as LinearLayout, list, icon, label, 7))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        (holder.binding.label as TextView).text = avatars.get(position).displayName

        // Each bind creates a fresh inner adapter, so a row recycled for another position never
        // keeps the previous avatar's images.
        val imagesAdapter = MultiTypeAdapter(6)
        imagesAdapter.owner = context
        imagesAdapter.payload = avatars.get(position).images
        imagesAdapter.extra = avatars.get(position).displayName
        (holder.binding.list as RecyclerView).adapter = imagesAdapter

        val icon = holder.binding.image as ImageView
        icon.setOnClickListener(ItemClickListener(this, position, 7))

        // Both branches set visibility because holders are reused. This needs images to hold at
        // least one entry. An empty first string hides the icon but keeps its space.
        if (avatars.get(position).images.get(0).isEmpty()) {
            icon.visibility = View.INVISIBLE
        } else {
            icon.visibility = View.VISIBLE

            icon.setImageResource(2131231102)
        }
    }

    override fun getItemCount(): Int = avatars.size
}
