/*
 * Serves one of several RecyclerView lists from a single adapter and picks its behaviour from the
 * type code. Type 0 shows Glide images from a URL list, 1 shows tappable text, 2 shows Fresco
 * images, and 3 or any other code shows a fixed grid of bundled shape pictures. getItemCount,
 * onCreateViewHolder and onBindViewHolder all branch on the same code, so the holder built for a
 * type must match the cast made when it is bound. items and context are untyped and cast inside
 * each branch, so each must hold what that branch expects.
 */
package app.avatar

import layouts.FragmentTextBackgroundBinding
import com.facebook.imagepipeline.request.ImageRequestBuilder
import images.FrescoRequests
import app.adapters.ItemClickListener
import app.adapters.NoOpClickListener
import app.callbacks2.SwitchCallback
import app.callbacks3.ClickHandler
import app.editor.EmojiAddCallback
import app.sticker.ui2.DraweeHolder
import app.sticker.ui2.ImageHolder
import app.sticker.ui2.TextViewHolder
import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.squareup.picasso.Picasso

/**
 * type is fixed when the adapter is built, so one instance serves exactly one layout. The primary
 * constructor leaves items and context unset, so callers using types 0 or 2 must assign them
 * before the first layout pass, or the lateinit access throws.
 */
class MixedItemAdapter(val type:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Builds the text variant, type 1, with the strings to show and the callback that ClickHandler
     * reads through emojiAddCallback.
     */
    constructor(list: ArrayList<String>, listener: EmojiAddCallback) : this(1) {
        items = list
        context = listener
    }

    /**
     * Builds the shape-grid variant as type 3. items is not needed here because this type's count
     * is fixed and its images come from assets.
     */
    constructor(listener: SwitchCallback) : this(3) {
       context = listener
    }

    lateinit var items:Any
    lateinit var context:Any

    /** The type-1 listener (kept in context), under the name ClickHandler reads. */
    val emojiAddCallback: Any get() = context

    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                (items as ArrayList<String>).size
            }

            1 -> {
                (items as ArrayList<String>).size
            }

            2 -> {
                (items as ArrayList<String>).size
            }

            else -> {
                // 21 positions, 0 to 20, so the bind step requests line_shapes/0.png through
                // line_shapes/20.png.
                21
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // Type 0 needs context to be an Activity, both here for Glide and in
                // onCreateViewHolder for inflation.
                val holder = holder as PackClickListener
                (context as Activity).let {
                    // The placeholder drawable is loaded as a thumbnail, so it shows until the
                    // image at the URL arrives.
                    Glide
                        .with(it)
                        .load((items as ArrayList<String>)[position])
                        .thumbnail(Glide.with(it.applicationContext)
                            .load(R.drawable.imgload_placeholder))
                        .into(holder.binding.message as ImageView)
                }

                (holder.binding.icon as ImageView).visibility = View.GONE

                holder.itemView.setOnClickListener(NoOpClickListener(2))
            }
            1 -> {
                val holder = holder as app.sticker.ui2.TextViewHolder

                val item = (items as ArrayList<String>)[position]
                holder.textView.text = item
                // ClickHandler gets the adapter, the holder and the tapped string, and reaches the
                // callback through emojiAddCallback.
                holder.textView.setOnClickListener(
                    ClickHandler(this, holder, item,
                    )
                )
            }
            2 -> {
                val holder = holder as app.sticker.ui2.DraweeHolder
                val photo = holder.photo

                // Position 0 always shows one fixed app resource through a res: URI. Its memory
                // and disk caches are turned off, so it is loaded afresh on each bind.
                if (position == 0) {
                    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(
                        Uri.Builder().scheme("res").path(2131231476.toString()).build()
                    )
                    requestBuilder.disableMemoryCache().disableDiskCache()
                    photo.setImageRequest(requestBuilder.build())
                } else {
                    // Every other position treats its list string as a URI and plays animated
                    // images automatically.
                    val controllerBuilder = FrescoRequests.instance.onprogressModel()
                    controllerBuilder.setUri(Uri.parse((items as ArrayList<String>)[position]))
                    controllerBuilder.autoPlayAnimations = true
                    photo.controller = controllerBuilder.build()
                }


                holder.itemView.setOnClickListener(ItemClickListener(this, position, 12))
            }
            else -> {
                val holder = holder as app.sticker.ui2.ImageHolder
                Picasso.get()
                    .load("file:///android_asset/line_shapes/$position.png")
                    .into(holder.image)
                // Here the click listener gets the SwitchCallback held in context, not the adapter
                // as in type 2.
                holder.itemView.setOnClickListener(ItemClickListener(context as SwitchCallback, position, 17))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val binding = FragmentTextBackgroundBinding.inflate(LayoutInflater.from(context as Activity), parent)
                return PackClickListener(binding)
            }
            1 -> {
                return app.sticker.ui2.TextViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.sticker_editor_text_view,
                        parent,
                        false,
                    ) as TextView,
                )
            }

            2 -> {
                return app.sticker.ui2.DraweeHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.avatar_hair_item,
                        parent,
                        false,
                    ),
                )
            }

            else -> {
                items = parent.context
                return app.sticker.ui2.ImageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.packs_item_img,
                        parent, false
                    )
                )
            }
        }
    }
}
