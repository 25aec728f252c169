/*
 * Drives a RecyclerView whose behaviour is fixed by one integer, type, set in the constructor:
 * each constructor stores its arguments in the untyped fields owner, payload and extra, and
 * getItemCount, onCreateViewHolder and onBindViewHolder each branch on type and cast those fields
 * back. onCreateViewHolder ignores viewType, so every row of one adapter uses the same holder
 * class. For types 2, 3 and 4 it also writes the parent's context into extra, which type 2 binding
 * then reads. Taps are forwarded through listener objects that mostly receive the adapter or a
 * callback, the row position and a numeric code.
 */
package app.adapters

import bindings.LayoutBinding
import layouts.FragmentTextBackgroundBinding
import app.callbacks.DelegatingClickListener
import app.listeners.ItemCallback
import callbacks.ItemPairCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks2.debugLog
import app.callbacks3.SavedStickerCallback
import app.callbacks3.StickerPackDetailCallbacks
import app.avatar.ClickListener
import app.avatar.PersonHolder
import app.avatar.PhotoHolder
import app.avatar.SelectImageClickListener
import app.avatar.SelectImageHolder
import P6.ActivitySelectImageBinding
import app.bindings.EmojiItemBinding
import app.editor.TemplateActionHandler
import app.sticker.ui2.EmojiCategoryHolder
import app.sticker.ui2.TagHolder
import app.sticker.ui2.TemplateAdapter
import app.sticker.ui2.TemplateCategoryHolder
import images.FrescoRequests
import search.SearchCallback
import helpers.ViewBindingHelper
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.zennevik.minovan.R
import com.zennevik.minovan.avatar.SelectImageActivity
import com.zennevik.minovan.avatar.model.Person
import com.zennevik.minovan.editor.model.CategoryTemplate
import com.zennevik.minovan.editor.model.EmojiCategory
import com.zennevik.minovan.editor.model.Tag
import com.zennevik.minovan.model.Banner
import com.zennevik.minovan.model.StickerDetailModel
import com.zennevik.minovan.model.StickerItem
import com.zennevik.minovan.model.SuggestionsPrompt
import com.zennevik.minovan.whatsappCode.StickerPack
import com.squareup.picasso.Picasso
import java.io.File

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once at construction and never changed; it selects the branch in every override, with 0
     * to 9 handled explicitly and any other value treated as the tag list.
     */
    val type: Int
    /**
     * owner, payload and extra hold whatever each constructor puts there, so their meaning differs
     * per type. A cast that doesn't match the stored object throws, and types 0, 6, 7 and the tag
     * case, which only the bare constructor can select, rely on the caller assigning these fields
     * afterwards.
     */
    var owner: Any? = null
    var payload: Any? = null
    var extra: Any? = null

    /**
     * Sets only type; owner, payload and extra stay null until assigned, and casting a null
     * payload or owner to a non-null type in getItemCount throws.
     */
    constructor(type: Int) : super() {
        this.type = type
    }

    constructor(
        context: Context?,
        imageList: List<*>,
        c: ItemCallback?
    ) : super() {
        // Type 8, emoji categories: owner is the context used by Glide and the inflater, payload
        // the category list, extra the ItemCallback.
        this.type = 8
        this.owner = context
        this.payload = imageList
        this.extra = c
    }

    constructor(
        stickerDetail: StickerDetailModel, 
        c: StickerPackDetailCallbacks?
    ) : super() {
        // Type 3, community images: the model itself is owner and supplies both the row count and
        // the image strings; payload holds the callbacks that row taps go to.
        this.type = 3
        this.owner = stickerDetail
        this.payload = c
    }

    constructor(
        context: Activity,
        ownerCollection: ArrayList<*>?, 
        c: ItemPairCallback?
    ) : super() {
        // Type 5, people: owner must be an Activity, used for inflation and for the default_name
        // string; payload is the Person list, cast as ArrayList when binding.
        this.type = 5
        this.owner = context
        this.payload = ownerCollection
        this.extra = c
    }

    /** Type 1: prompt suggestions; a tapped one's text goes to onClick. */
    constructor(
        activity: FragmentActivity,
        prompts: List<SuggestionsPrompt>,
        onClick: (String) -> Unit
    ) : super() {
        this.type = 1
        this.owner = activity
        this.payload = prompts
        this.extra = onClick
    }

    constructor(
        stickerList: ArrayList<*>?, 
        c: SearchCallback?
    ) : super() {
        // Type 4 reverses the usual slots: the list goes in payload and the callback in owner,
        // while extra is filled with the parent context when holders are created.
        this.type = 4
        this.payload = stickerList
        this.owner = c
    }

    constructor(
        stickerPack: StickerPack, 
        c: SavedStickerCallback?
    ) : super() {
        // Type 2, one sticker pack: owner is the pack and payload the callback handed to each
        // row's listener; extra is left for onCreateViewHolder to fill.
        this.type = 2
        this.owner = stickerPack
        this.payload = c
    }

    override fun getItemCount(): Int {

        // Most types return the list size; types 2 and 7 add one row for an add tile while under
        // their limit, and type 3 counts the model's community_images instead of payload.
        return when (type) {
            0 -> {
                (payload as ArrayList<*>).size
            }
            1 -> {
                (payload as List<*>).size
            }
            // Example: 12 stickers give 13 rows, and index 12, equal to the sticker count, is
            // bound as the add button; a full pack of 30 gives exactly 30 rows.
            2 -> {
                /**
                 * When 30 stickers are not created User will see add sticker option
                 * so plus 1 is required because list index will not match.
                 */
                if ((owner as StickerPack).stickers!!.size < 30) {
                    (owner as StickerPack).stickers!!.size + 1
                } else {
                    (owner as StickerPack).stickers!!.size
                }
            }
            3 -> {
                (this.owner as StickerDetailModel).community_images.size
            }
            4 -> {
                debugLog( "community_size : ${(this.payload as ArrayList<*>).size}")
                (this.payload as ArrayList<*>).size
            }
            5 -> {
                (payload as ArrayList<*>).size
            }
            6 -> {
                (payload as List<*>).size
            }
            7 -> {
                // Example: 5 images give 6 rows and onBindViewHolder turns index 5 into the plus
                // tile; at 20 or more images no plus tile is offered.
                if ((payload as ArrayList<*>).size < 20) {
                    (payload as ArrayList<*>).size + 1
                } else {
                    (payload as ArrayList<*>).size
                }
            }
            8 -> {
                (payload as List<*>).size
            }
            9 -> {
                (payload as List<*>).size
            }
            else -> {
                (payload as List<*>).size
            }
        }
    }

    /**
     * Binds one row by re-casting owner, payload and extra for the current type. Where a branch
     * toggles visibility, padding or background, it sets them in both cases, because a recycled
     * holder keeps whatever the previous binding left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            0 -> {
                val imageView = (holder as BannerHolder)

                // Loads the banner's b_image with Glide's automatic disk caching into the
                // ImageView held as the binding's content; the row tap hands the adapter, position
                // and code 0 to ItemClickListener.
                Glide.with(owner as FragmentActivity).load((payload as ArrayList<Banner>)[position].b_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView.binding.content as ImageView)

                holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))
            }
            1 -> {
                val model = ((holder as PromptHolder).binding.content as TextView)

                // Only prompt_name is shown; the onClick stored in extra is not called here, and
                // the row listener receives the adapter, position and code 1.
                model.text = (payload as List<SuggestionsPrompt>)[position].prompt_name

                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        1
                    )
                )
            }
            2 -> {
                holder as StickerHolder

                val stickerPack: StickerPack = owner as StickerPack
                // listSize doubles as the index of the add row that getItemCount appends when the
                // pack holds fewer than 30 stickers.
                val listSize = stickerPack.stickers!!.size
                val imageView = (holder as StickerHolder).imageView

                val c = (payload as SavedStickerCallback)
                when {
                    // The add row loads a drawable with Picasso, and its listener gets the
                    // callback with position -1, which is apart from any real sticker index, and
                    // code 3.
                    position == listSize -> {

                        Picasso.get()
                            .load(R.drawable.ic_add_circle_sticker_24px)
                            .into(imageView)

                        holder.itemView.setOnClickListener(
                            ItemClickListener(
                                c,
                                -1,    // add sticker button
                                3
                            )
                        )
                    }
                    else -> {

                        // Builds a file URI under the app's files directory from the pack
                        // identifier and file name, e.g. identifier pack1 and file a.webp give
                        // filesDir/pack1/a.webp; extra must already hold the context stored by
                        // onCreateViewHolder.
                        val uri =
                        Uri.fromFile(
                              File((this.extra as Context).filesDir,
                            stickerPack.identifier + "/" + stickerPack.stickers!![position].imageFileName))
                        // The Fresco controller plays animated stickers automatically, and each
                        // bind replaces the holder's previous controller.
                        val request = FrescoRequests.builderSupplier.newBuilder().apply {
                            setUri(uri)
                            setAutoPlayAnimations(true)
                        }.build()
                        imageView.controller = request

                        holder.itemView.setOnClickListener(
                            ItemClickListener(
                                c,
                                position,
                                3
                            )
                        )
                    }
                }
            }
            3 -> {
                holder as CommunityImageHolder
                val holderModel = owner as StickerDetailModel
                val imageView = holder.imageView

                // Each community_images entry is parsed directly as a URI and loaded through a
                // Fresco controller with animations autoplaying; taps go to the callbacks in
                // payload with code 4.
                val finalPathUri = Uri.parse(holderModel.community_images[position])
                val request = FrescoRequests.builderSupplier.newBuilder().apply {
                    setUri(finalPathUri)
                    setAutoPlayAnimations(true)
                }.build()

                imageView.controller = request

                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        (payload as StickerPackDetailCallbacks),
                        position,
                        4
                    )
                )
            }
            4 -> {
                holder as PreviewViewHolder
                val model = (payload as ArrayList<*>)[position] as StickerItem

                // An empty c_image skips Picasso and shows ic_person directly; a non-empty one
                // loads with ic_person as the placeholder while loading.
                val length = model.c_image.length

                if (length>0){
                    Picasso.get()
                        .load(model.c_image)
                        .placeholder(R.drawable.ic_person)
                        .into(holder.imageView)
                }else{
                    holder.imageView.setImageResource(R.drawable.ic_person)
                }

                // This listener gets the model itself rather than a position, along with code 7
                // and the adapter.
                holder.itemView.setOnClickListener(DelegatingClickListener(7, this, model))
            }
            5 -> {

                holder as PersonHolder
                // The local owner and payload shadow the properties with their cast forms for the
                // rest of this branch.
                val owner = owner as Activity
                val payload = payload as ArrayList<Person>
                val binding = holder.binding
                // An empty name is replaced by default_name and the one-based row number, so
                // position 0 reads as that string followed by 1.
                val size1 = payload[position].name.length

                if (size1 > 0) {
                    (binding.nameText as TextView).text = payload[position].name
                } else {
                    (binding.nameText as TextView).text =
                        "${owner.getString(R.string.default_name)} ${position.plus(1)}"
                }
                val size = payload[position].cropImages.size
                // Only the first crop image is shown; with none, the layout's placeholder is.
                if (size != 0) {
                    (binding.cropImage as ShapeableImageView).setImageURI(Uri.parse(payload[position].cropImages[0]))
                } else {
                    (binding.cropImage as ShapeableImageView).setImageResource(R.drawable.ph_image)
                }

                // A processStatus of "3" or "4" hides both edit and remove; any other value,
                // including an empty one, shows them.
                if (payload[position].processStatus == "3" || payload[position].processStatus == "4") {
                    (binding.editButton as ImageView).visibility = View.GONE
                    (binding.removeButton as ImageView).visibility = View.GONE
                } else {
                    (binding.editButton as ImageView).visibility = View.VISIBLE
                    (binding.removeButton as ImageView).visibility = View.VISIBLE
                }

                // A non-empty payment_id shows payText as the picture field, a space and
                // default_name; otherwise payText is hidden.
                if (payload[position].payment_id.length > 0) {
                    (binding.payText as TextView).visibility = View.VISIBLE
                    (binding.payText as TextView).text =
                        payload[position].picture + " " + owner.getString(R.string.default_name)
                } else {
                    (binding.payText as TextView).visibility = View.GONE
                }
                (binding.editButton as ImageView).setOnClickListener(ClickListener(
                    this,
                    position,
                    0
                ))
                (binding.removeButton as ImageView).setOnClickListener(
                    ClickListener(this, position, 1)
                )
                // Edit and remove get codes 0 and 1 with the adapter first, while the row uses
                // ClickListener's two-argument form with position first.
                holder.itemView.setOnClickListener(ClickListener(position, this))
            }
            6 -> {
                // Loads the string at position with Glide into secondaryView, with the sample
                // background drawable as thumbnail; imageView is hidden on every bind of this
                // type, and taps send code 8.
                Glide.with(owner as Activity).load((payload as List<String>)[position])
                    .thumbnail(Glide.with((owner as Activity).applicationContext).load(R.drawable.ic_text_background_sample))
                    .into((holder as PhotoHolder).binding.secondaryView as ImageView)

                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        8
                    )
                )

                ((holder as PhotoHolder).binding.imageView as ImageView).visibility = View.GONE
            }
            7 -> {

                holder as SelectImageHolder
                // The local payload shadows the property as the list of image URI strings.
                val payload = payload as ArrayList<String>
                val binding = (holder as SelectImageHolder).binding

                // The extra row from getItemCount has index == payload.size and becomes the plus
                // tile instead of an image, with its word.
                holder.itemView.findViewById<View>(R.id.photo_add_word).visibility = if (position == payload.size) View.VISIBLE else View.GONE
                // Background, padding and imageView visibility are set in both branches because a
                // recycled holder that showed the plus tile may next show an image, and the
                // reverse.
                if (position == payload.size) {

                    (binding.secondaryView as ImageView).setBackgroundColor(Color.parseColor("#01879F"))
                    (binding.secondaryView as ImageView).setImageResource(R.drawable.ic_white_plus)
                    (binding.secondaryView as ImageView).setPadding(50, 50, 50, 50)
                    (binding.imageView as ImageView).visibility = View.GONE
                } else {
                    (binding.secondaryView as ImageView).setBackgroundColor(Color.TRANSPARENT)
                    (binding.secondaryView as ImageView).setPadding(0, 0, 0, 0)
                    (binding.secondaryView as ImageView).setImageURI(Uri.parse(payload[position]))
                    (binding.imageView as ImageView).visibility = View.VISIBLE
                }

                (binding.imageView as ImageView).setOnClickListener(SelectImageClickListener(this, position, 0))
                // imageView taps send code 0 and row taps code 1 to SelectImageClickListener, also
                // on the plus tile, where position equals the list size.
                holder.itemView.setOnClickListener(SelectImageClickListener(this, position, 1))
            }
            8 -> {
                // Loads each category's image with the owner context; taps send code 13.
                Glide.with(owner as Context)
                    .load((payload as List<EmojiCategory>)[position].image)
                    .into((holder as EmojiCategoryHolder).binding.imageView)

                holder.itemView.setOnClickListener(ItemClickListener(this, position, 13))
            }
            9 -> {
                val holder = (holder as TemplateCategoryHolder)
                val payload = payload as List<CategoryTemplate>

                holder.titleText.text = payload[position].category_name
                // The more button is hidden on every bind, yet still gets a NoOpClickListener with
                // code 3.
                holder.moreButton.visibility = View.GONE
                // The row position as a string goes to the nested TemplateAdapter, together with
                // that category's templates and extra cast as a TemplateActionHandler.
                val listPosition = position.toString()

                holder.moreButton.setOnClickListener(
                    NoOpClickListener(3)
                )
                holder.recyclerView.visibility = View.VISIBLE
                // A new TemplateAdapter is built on every bind; only the adapter changes, since
                // the layout manager stays from holder creation.
                holder.recyclerView.adapter =
                    TemplateAdapter(owner as Context,payload[position].templates,listPosition,extra as TemplateActionHandler)

                // Only the last category hides its divider: with 4 categories, size is 3 and only
                // position 3 has none.
                val size = payload.size - 1
                if (position == size) {
                    holder.divider.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            }
            else ->{
                // Any type not matched above lands here as a tag row; Glide shows ic_person as
                // thumbnail while the image loads, and taps send code 19.
                val holder = (holder as TagHolder)
                val payload = payload as List<Tag>

                Glide.with(owner as Context)
                    .load(payload[position].image)
                    .thumbnail(Glide.with(owner as Context).load(R.drawable.ic_person))
                    .into(holder.binding.imageView as ImageView)

                (holder.binding.secondaryView as TextView).text = payload[position].name

                holder.itemView.setOnClickListener(ItemClickListener(this, position, 19))

            }
        }
    }

    /**
     * viewType is ignored, so type alone decides the layout; a missing required child view is
     * reported by throwing NullPointerException with its resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (type) {
            0 -> {
                // The inflated root itself must be an ImageView; it goes to LayoutBinding twice,
                // as root and as content, with the number 18.
                val view = LayoutInflater.from((owner as FragmentActivity)).inflate(R.layout.view_banner, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val imageView = view as ImageView
                return BannerHolder(LayoutBinding(18, imageView, imageView))
            }
            1 -> {
                val view = LayoutInflater.from((owner as FragmentActivity))
                    .inflate(R.layout.item_suggestion_prompt, parent, false)
                // The text view is looked up by id inside the inflated view, and the LinearLayout
                // root and that text view go to LayoutBinding with 19.
                val textView = ViewBindingHelper.findChildViewById(R.id.suggestion_text, view) as TextView?
                if (textView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.suggestion_text)
                    )
                }
                return PromptHolder(LayoutBinding(19, view as LinearLayout, textView))
            }
            2 -> {
                // Storing parent.context in extra is what lets type 2 binding build sticker file
                // paths; RecyclerView creates a holder before binding it, so the value is there in
                // time.
                this.extra = parent.context
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
                val holder = StickerHolder(view)
                // The SimpleDraweeView is looked up once here and kept on the holder for Fresco
                // binding.
                holder.imageView = view.findViewById<SimpleDraweeView>(R.id.image_view)
                return holder
            }
            3 -> {
                // Type 3 reuses the item_sticker layout with its own holder class.
                this.extra = parent.context
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
                val holder = CommunityImageHolder(view)
                holder.imageView = view.findViewById<SimpleDraweeView>(R.id.image_view)
                return holder
            }
            4 -> {
                this.extra = parent.context
                debugLog( "list_size : ${(this.payload as ArrayList<*>).size}")
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_preview_sticker, parent, false)
                return PreviewViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(owner as Activity)
                    .inflate(R.layout.activity_select_image, parent, false)
                // id reported below when a required child view is missing
                var missingId = R.id.action_layout
                // Each child is checked in turn and missingId moves forward just before each
                // lookup, so if crop_image exists but remove_button does not, the exception names
                // remove_button.
                if ((ViewBindingHelper.findChildViewById(R.id.action_layout, view) as LinearLayout?) != null) {
                    missingId = R.id.crop_image
                    val cropImage = ViewBindingHelper.findChildViewById(R.id.crop_image, view) as ShapeableImageView?
                    if (cropImage != null) {
                        missingId = R.id.remove_button
                        val removeButton = ViewBindingHelper.findChildViewById(R.id.remove_button, view) as ImageView?
                        if (removeButton != null) {
                            missingId = R.id.edit_button
                            val editButton = ViewBindingHelper.findChildViewById(R.id.edit_button, view) as ImageView?
                            if (editButton != null) {
                                missingId = R.id.person_card
                                // action_layout and person_card are only checked for presence and
                                // are not passed to the binding.
                                if ((ViewBindingHelper.findChildViewById(R.id.person_card, view) as MaterialCardView?) != null) {
                                    missingId = R.id.name_text
                                    val nameText = ViewBindingHelper.findChildViewById(R.id.name_text, view) as TextView?
                                    if (nameText != null) {
                                        missingId = R.id.pay_text
                                        val payText = ViewBindingHelper.findChildViewById(R.id.pay_text, view) as TextView?
                                        if (payText != null) {
                                            return PersonHolder(
                                                ActivitySelectImageBinding(
                                                    view as LinearLayout,
                                                    cropImage,
                                                    removeButton,
                                                    editButton,
                                                    nameText,
                                                    payText
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup failed, since the complete case returns from
                // inside the nesting.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            6 -> {
                // Types 6 and 7 share FragmentTextBackgroundBinding; owner is cast to Activity
                // here and to SelectImageActivity for type 7, so a type 7 adapter fails with any
                // other activity.
                return PhotoHolder(FragmentTextBackgroundBinding.inflate((LayoutInflater.from(owner as Activity)), parent))
            }
            7 -> {
                return SelectImageHolder(FragmentTextBackgroundBinding.inflate((LayoutInflater.from(owner as SelectImageActivity)), parent))
            }
            8 -> {
                val binding =
                    LayoutInflater.from(owner as Context).inflate(R.layout.item_emoji_category, parent, false)
                // The root must be a LinearLayout, and its image_view child is required; without
                // it the named exception is thrown.
                val layout = binding as LinearLayout
                val imageView = ViewBindingHelper.findChildViewById(R.id.image_view, binding) as ImageView?
                if (imageView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + binding.resources.getResourceName(R.id.image_view)
                    )
                }
                return EmojiCategoryHolder(EmojiItemBinding(layout, imageView))
            }
            9 -> {
                // Inflating with a null root means the layout's own root layout parameters are not
                // applied against parent.
                val view = LayoutInflater.from(owner as Context)
                    .inflate(R.layout.layout_category_view, null)
                val holder = TemplateCategoryHolder(view)
                holder.titleText = view.findViewById(R.id.title_text)
                holder.moreButton = view.findViewById(R.id.btn_more)
                holder.divider = view.findViewById(R.id.divider)
                holder.recyclerView = view.findViewById(R.id.recycler_view)
                // The horizontal LinearLayoutManager is attached once per holder, so later binds
                // only swap the adapter.
                holder.recyclerView.layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                return holder
            }
            else -> {
                val binding =
                    LayoutInflater.from(owner as Context).inflate(R.layout.layout_search_tag, parent, false)
                // id reported below when a required child view is missing
                var missingId = R.id.imageView
                // missingId moves to title_text only after imageView is found, and both views go
                // into a FragmentTextBackgroundBinding with the RelativeLayout root and the number
                // 15.
                val imageView = ViewBindingHelper.findChildViewById(R.id.imageView, binding) as ImageView?
                if (imageView != null) {
                    missingId = R.id.title_text
                    val titleText = ViewBindingHelper.findChildViewById(R.id.title_text, binding) as TextView?
                    if (titleText != null) {
                        return TagHolder(
                            FragmentTextBackgroundBinding(binding as RelativeLayout, imageView, titleText, 15)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + binding.resources.getResourceName(missingId)
                )
            }
        }
    }


    /**
     * Type 9: template categories (TemplateActivity). owner is the Context, extra the click
     * handler the nested TemplateAdapters get, payload the category list (also as myList).
     */
    constructor(
        context: Context?,
        onClick: Function3<Any?, Any?, Any?, Unit>,
        myList: List<*>
    ) : super() {
        this.type = 9
        this.owner = context
        this.extra = onClick
        this.payload = myList
    }

    /** The list shown, under the name TemplateResponseHandler uses. */
    var myList: List<*>
        get() = payload as List<*>
        set(value) {
            // Assigning only replaces payload; no notify method is called, so the visible rows
            // change only when the caller notifies the adapter.
            payload = value
        }
}
