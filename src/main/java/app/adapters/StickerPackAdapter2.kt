/*
 * Feeds a RecyclerView from one mixed list of sticker pack models and NativeAd objects, in one of
 * three modes fixed by the constructor used. The primary constructor sets action 0, the
 * LikeActionHandler one sets 1 and the PackActionHandler one sets 2, and every overridden method
 * branches on action first. getItemViewType maps each position to a view type from whether its
 * item is a NativeAd and, in modes 0 and 2, its index. onCreateViewHolder maps that type to a
 * layout and holder, and onBindViewHolder fills the holder, marking packs found in PersonStore's
 * favourites. The context field is set only in onCreateViewHolder, so creation must come before
 * any bind, as RecyclerView does.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import app.callbacks3.ClickHandler
import app.callbacks3.StickerDetailAction2
import app.ui.PackActionHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.measurement.internal.a_2
import com.zennevik.minovan.R
import com.zennevik.minovan.model.MixStickerPackModel
import com.squareup.picasso.Picasso
import community.CommunityActionHandler
import listeners.StickerDetailsCallback
import selection.SelectionCallback
import search.LikeActionHandler

/**
 * Both listener fields are typed by general interfaces, and binding casts them back to the
 * concrete type that the active constructor stored, so each mode expects its own listener type.
 */
class StickerPackAdapter2 (mDataSet: ArrayList<Any>, clickListener: CommunityActionHandler?, favouriteClickListener: StickerDetailAction2?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var clickListener: SelectionCallback? = null
    private var dataSet = ArrayList<Any>()
    private var favouriteClickListener: StickerDetailsCallback? = null
    lateinit var context: Context
    /**
     * Scratch flag shared by all binds: the favourites scan sets it, the icon choice reads it, and
     * it goes back to false after the selected icon is shown, so the next row starts unmarked.
     */
    private var isFavourite: Boolean = false
    // Selects which layouts, holders and listeners this adapter uses
    private var action: Int = 0
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object{
        val defaultViewType = 0
        val sponsoredAdViewType = 1
        val smallAdViewType = 2
    }
    /**
     * Runs for every constructor, the secondary ones included, before their bodies, so action is 0
     * here and a secondary body overwrites it afterwards.
     */
    init {
        this.dataSet = mDataSet
        this.clickListener = clickListener
        this.favouriteClickListener = favouriteClickListener
        action = 0
    }
    /**
     * Passes nulls to the primary constructor, then replaces both listeners and sets action; a
     * call with two LikeActionHandler values ends with action 1, not the 0 set in init.
     */
    constructor(mDataSet: ArrayList<Any>, clickListener: LikeActionHandler?, favouriteClickListener: LikeActionHandler?):this(mDataSet, null as CommunityActionHandler?,
            null){
        this.clickListener = clickListener
        this.favouriteClickListener = favouriteClickListener
        action = 1
    }
    /**
     * Same pattern as the LikeActionHandler constructor, leaving action at 2.
     */
    constructor(mDataSet: ArrayList<Any>, clickListener: PackActionHandler?, favouriteClickListener: PackActionHandler?):this(mDataSet, null as CommunityActionHandler?,
            null){
        this.clickListener = clickListener
        this.favouriteClickListener = favouriteClickListener
        action = 2
    }
    override fun getItemViewType(position: Int): Int {
        when(action){
            0 -> {
                // Only an ad at index 0 is sponsored, and only one at index 6 or 7 is small; any
                // other item, ad or not, maps to defaultViewType, which binding treats as a
                // MixStickerPackModel. For example, an ad at index 6 gives 2 and one at index 3
                // gives 0.
                val isAnAd = dataSet[position] is NativeAd
                if (isAnAd && position == 0) return sponsoredAdViewType else if (isAnAd && position == 6) return smallAdViewType 
                else if (isAnAd && position == 7) return smallAdViewType
                return defaultViewType
            }
            1 -> {
                // Mode 1 ignores the index: every NativeAd is sponsored, so smallAdViewType never
                // occurs in this mode.
                val isAnAd = dataSet[position] is NativeAd
                if(isAnAd) return sponsoredAdViewType
                return defaultViewType
            }
            else -> {
                // Reached with action 2, the only other value the constructors set, and uses the
                // same index rule as mode 0.
                val isAnAd = dataSet[position] is NativeAd
                if (isAnAd && position == 0) return sponsoredAdViewType else if (isAnAd && position == 6) return smallAdViewType
                else if (isAnAd && position == 7) return smallAdViewType
                return defaultViewType
            }
        }
    }
    override fun getItemCount(): Int {
        // Every mode reports the whole list, ads included; only mode 0 logs the size first.
        when(action) {
            0 -> {
                debugLog("community_size : ".plus(dataSet.size))
                return dataSet.size
            }
            1 -> return dataSet.size
            else -> return dataSet.size
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for binding, which needs it for the caption string and the click handlers.
        context = parent.context
        when(action) {
            0 -> {
                val viewHolder: RecyclerView.ViewHolder
                debugLog("list_size : ".plus(dataSet.size))
                when (viewType) {
                    defaultViewType -> {
                        // Mode 0 pack rows use item_view_sticker_with_rate with CardHolder, and
                        // the else branch gives the same for any unknown type.
                        val view = a_2.e(parent, R.layout.item_view_sticker_with_rate, parent, false)
                        viewHolder = CardHolder(view)
                    }
                    sponsoredAdViewType ->{
                        // In mode 0 the sponsored ad at index 0 gets small_native_view, while the
                        // small ads at 6 and 7 get medium_native_ad_template, both in a
                        // NativeAdHolder.
                        val view = a_2.e(parent, R.layout.small_native_view, parent, false)
                        viewHolder = NativeAdHolder(view)
                    }
                    smallAdViewType -> {
                        val view = a_2.e(parent, R.layout.medium_native_ad_template, parent, false)
                        viewHolder = NativeAdHolder(view)
                    }
                    else -> {
                        val view = a_2.e(parent, R.layout.item_view_sticker_with_rate, parent, false)
                        viewHolder = CardHolder(view)
                    }
                }
                return viewHolder
            }
            1 -> {
                val viewHolder: RecyclerView.ViewHolder
                when (viewType) {
                    defaultViewType -> {
                        // Mode 1 pairs the grid category layout with CategoryViewHolder and puts
                        // every ad in medium_native_ad_template with AdViewHolder.
                        val view = a_2.e(parent, R.layout.item_view_grid_category_item_layout, parent, false)
                        viewHolder = CategoryViewHolder(view)
                    }
                    sponsoredAdViewType ->{
                        val view = a_2.e(parent, R.layout.medium_native_ad_template, parent, false)
                        viewHolder = AdViewHolder(view)
                    }
                    else -> {
                        val view = a_2.e(parent, R.layout.item_view_grid_category_item_layout, parent, false)
                        viewHolder = CategoryViewHolder(view)
                    }
                }
                return viewHolder
            }
            else -> {
                val viewHolder: RecyclerView.ViewHolder
                when (viewType) {
                    defaultViewType -> {
                        // Mode 2 uses the same grid layout as mode 1 but with CategoryItemHolder,
                        // and the two ad layouts of mode 0 with NativeAdViewHolder.
                        val view = a_2.e(parent, R.layout.item_view_grid_category_item_layout, parent, false)
                        viewHolder = CategoryItemHolder(view)
                    }
                    sponsoredAdViewType ->{
                        val view = a_2.e(parent, R.layout.small_native_view, parent, false)
                        viewHolder = NativeAdViewHolder(view)
                    }
                    smallAdViewType -> {
                        val view = a_2.e(parent, R.layout.medium_native_ad_template, parent, false)
                        viewHolder = NativeAdViewHolder(view)
                    }
                    else -> {
                        val view = a_2.e(parent, R.layout.item_view_grid_category_item_layout, parent, false)
                        viewHolder = CategoryItemHolder(view)
                    }
                }
                return viewHolder
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(action) {
            0 -> {
                val viewholder: RecyclerView.ViewHolder
                // The view type is computed again from the current list rather than read from the
                // holder, so the casts below assume the holder was made for the same type that
                // this position yields now.
                when (getItemViewType(position)) {
                    defaultViewType -> {
                        val item = dataSet[position] as MixStickerPackModel
                        val holder = holder as CardHolder
                        holder.titleView.text = item.name
                        // The caption is the author_txt string, a space, then the publisher; a
                        // string "By" and publisher "Studio" give "By Studio".
                        val captionText = context.getString(R.string.author_txt).plus(" ").plus(item.publisher)
                        holder.bodyView.text = captionText
                        // Mode 0 loads the image URL with no empty check and shows ic_place_holder
                        // while loading.
                        Picasso.get().load(item.image).placeholder(R.drawable.ic_place_holder).into(holder.iconView)
                        // Linear scan of the favourites, each cast to MixStickerPackModel,
                        // matching on unique_key; !! throws if PersonStore.instance() returns
                        // null. With favourites keyed a and b and this item keyed b, the loop
                        // stops at i = 1 with isFavourite true.
                        val list = PersonStore.instance()!!.favouritePacks
                        var i = 0
                        while(i < list.size) {
                            val favouritePack = list[i] as MixStickerPackModel
                            if(favouritePack.unique_key == item.unique_key) {
                                isFavourite = true
                                break
                            }
                            i++
                        }
                        // Row taps go to a ClickHandler given the community listener and the mode
                        // 0 constant 2; modes 1 and 2 pass 5 and 7.
                        val viewClickListener = ClickHandler(context, item, clickListener as CommunityActionHandler, 2)
                        holder.itemView.setOnClickListener(viewClickListener)
                        // This local shadows the field, and the handler receives the favourite
                        // state as a Boolean value fixed at bind time.
                        val favouriteClickListener = FavouriteClickHandler(favouriteClickListener as StickerDetailAction2, isFavourite, item, action)
                        holder.actionView.setOnClickListener(favouriteClickListener)
                        // Resetting only in the true branch is enough, because isFavourite starts
                        // false and only the scan sets it.
                        if(isFavourite) {
                            holder.actionView.setImageResource(R.drawable.ic_favourite_selected)
                            isFavourite = false
                        }else {
                            holder.actionView.setImageResource(R.drawable.ic_favourite)
                        }
                    }
                    sponsoredAdViewType -> {
                        debugLog("list_size : native_ads : ".plus(position))
                        // Both ad types in mode 0 bind the same way; only the layout chosen at
                        // creation differs.
                        viewholder = holder as NativeAdHolder
                        val nativeAd = dataSet[position] as NativeAd
                        viewholder.templateView.setNativeAd(nativeAd)
                    }
                    smallAdViewType -> {
                        debugLog("list_size : native_ads : ".plus(position))
                        viewholder = holder as NativeAdHolder
                        val nativeAd = dataSet[position] as NativeAd
                        viewholder.templateView.setNativeAd(nativeAd)
                    }
                }
            }
            1 -> {
                when (getItemViewType(position)) {
                    defaultViewType -> {
                        val item = dataSet[position] as MixStickerPackModel
                        val holder = holder as CategoryViewHolder
                        holder.labelView.text = item.name
                        val imageurl  = item.image
                        // An empty URL skips the Picasso load and shows the placeholder directly.
                        if(imageurl.length>0){
                            Picasso.get().load(imageurl).placeholder(R.drawable.ic_place_holder).into(holder.iconView)
                        }
                        else{
                            holder.iconView.setImageResource(R.drawable.ic_place_holder)
                        }

                        val list = PersonStore.instance()!!.favouritePacks
                        var i = 0
                        while(i < list.size) {
                            val favouritePack = list[i] as MixStickerPackModel
                            if(favouritePack.unique_key == item.unique_key) {
                                isFavourite = true
                                break
                            }
                            i++
                        }
                        // Mode 1 row taps go to ClickHandler with constant 5, and the favourite
                        // icon and its click sit on thumbnailView rather than actionView.
                        val viewClickListener = ClickHandler(context, item, clickListener as LikeActionHandler, 5)
                        holder.itemView.setOnClickListener(viewClickListener)
                        val favouriteClickListener = FavouriteClickHandler(favouriteClickListener as LikeActionHandler, isFavourite, item, action)
                        holder.thumbnailView.setOnClickListener(favouriteClickListener)
                        if(isFavourite) {
                            holder.thumbnailView.setImageResource(R.drawable.ic_favourite_selected)
                            isFavourite = false
                        }else {
                            holder.thumbnailView.setImageResource(R.drawable.ic_favourite)
                        }
                    }
                    // Mode 1 has no small ad branch, since getItemViewType never returns that type
                    // here.
                    sponsoredAdViewType -> {
                        val viewholder = holder as AdViewHolder
                        val nativeAd = dataSet[position] as NativeAd
                        viewholder.adView.setNativeAd(nativeAd)
                    }
                }
            }
            else ->{
                // Mode 2 binds like mode 1 but through CategoryItemHolder and PackActionHandler
                // with ClickHandler constant 7, and handles both ad types through
                // NativeAdViewHolder.
                when (getItemViewType(position)) {
                    defaultViewType -> {
                        val item = dataSet[position] as MixStickerPackModel
                        val holder = holder as CategoryItemHolder
                        holder.labelView.text = item.name
                        val imageurl  = item.image
                        if(imageurl.length>0){
                            Picasso.get().load(imageurl).placeholder(R.drawable.ic_place_holder).into(holder.iconView)
                        }
                        else{
                            holder.iconView.setImageResource(R.drawable.ic_place_holder)
                        }

                        val list = PersonStore.instance()!!.favouritePacks
                        var i = 0
                        while(i < list.size) {
                            val favouritePack = list[i] as MixStickerPackModel
                            if(favouritePack.unique_key == item.unique_key) {
                                isFavourite = true
                                break
                            }
                            i++
                        }
                        val viewClickListener = ClickHandler(context, item, clickListener as PackActionHandler, 7)
                        holder.itemView.setOnClickListener(viewClickListener)
                        val favouriteClickListener = FavouriteClickHandler(favouriteClickListener as PackActionHandler, isFavourite, item, action)
                        holder.thumbnailView.setOnClickListener(favouriteClickListener)
                        if(isFavourite) {
                            holder.thumbnailView.setImageResource(R.drawable.ic_favourite_selected)
                            isFavourite = false
                        }else {
                            holder.thumbnailView.setImageResource(R.drawable.ic_favourite)
                        }
                    }
                    sponsoredAdViewType -> {
                        val viewholder = holder as NativeAdViewHolder
                        val nativeAd = dataSet[position] as NativeAd
                        viewholder.adView.setNativeAd(nativeAd)
                    }
                    // Same binding as the sponsored case, plus a log of the position.
                    smallAdViewType -> {
                        debugLog("list_size : native_ads : ".plus(position))
                        val viewholder = holder as NativeAdViewHolder
                        val nativeAd = dataSet[position] as NativeAd
                        viewholder.adView.setNativeAd(nativeAd)
                    }
                }
            }
        }
    }
}
