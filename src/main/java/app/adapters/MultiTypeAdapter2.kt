/*
 * RecyclerView adapter that serves one of four list layouts, chosen by the constructor used and
 * recorded in kind. Kind 0 is a feed mixing StickerDetail cards and NativeAd items, and each card
 * row nests either a kind 1 adapter of this same class or a StickerPackAdapter3. Kind 1 lists the
 * packs inside one StickerDetail, kind 2 lists MixStickerPackModel items and kind 3 lists
 * BestRandom packs. The untyped data field and the two callbacks are cast back to the types their
 * kind expects in getItemCount, getItemViewType and onBindViewHolder. For kinds 1 to 3,
 * onCreateViewHolder stores the parent's context in context2, so binding depends on a holder
 * having been created first.
 */
package app.adapters

import com.zennevik.minovan.R
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DelegatingClickListener
import app.callbacks3.ClickHandler
import app.callbacks3.StickerPackDetailCallbacks
import app.explore.HomeActionHandler
import app.listeners.ItemCallback
import app.adapters.StickerPackHolder
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.zennevik.minovan.model.BestRandom
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.StickerDetail
import com.squareup.picasso.Picasso

/**
 * Every method below casts data, clickListener, secondClick and context2 to the types its kind
 * expects, so those fields must stay consistent with kind; the constructors are the only places
 * that set kind and data.
 */
class MultiTypeAdapter2 :
   RecyclerView.Adapter<RecyclerView.ViewHolder> {

   // Selects which of the four list layouts this adapter serves
   val kind: Int

   /**
    * Kinds 0 and 1 hold a HomeActionHandler here, kind 2 the sticker click function and kind 3 a
    * StickerPackDetailCallbacks.
    */
   val clickListener: ItemCallback
   /**
    * For kind 0 this holds a third HomeActionHandler; for kinds 1 to 3 onCreateViewHolder
    * overwrites it with the parent view's context, which the context getter reads.
    */
   var context2: Any? = null
   /**
    * Kind 0 holds an ArrayList, kind 2 a List, kind 1 a single StickerDetail, and kind 3 a List of
    * BestRandom.
    */
   val data: Any?
   val secondClick: ItemCallback


   /**
    * Kind 0: a feed whose items may be StickerDetail cards or NativeAd objects; the parameter
    * named context is a HomeActionHandler kept in context2 and later handed to
    * CategoryClickListener.
    */
   internal constructor(
      categoryModels: ArrayList<*>,
      clickListener: HomeActionHandler,
      secondClick: HomeActionHandler,
      context: HomeActionHandler
   ) : super() {
      this.kind = 0
      this.data = categoryModels
      this.clickListener = clickListener
      this.secondClick = secondClick
      this.context2 = context
   }


   /**
    * Kind 1: the packs of one card, built by the kind 0 binding for cards shown as a strip;
    * context2 stays null until a holder is created.
    */
   internal constructor(
      data: StickerDetail,
      packClickListener: HomeActionHandler,
      addToWhatsAppClick: HomeActionHandler
   ) : super() {
      this.kind = 1
      this.data = data
      this.clickListener = packClickListener
      this.secondClick = addToWhatsAppClick
   }


   /**
    * Kind 2: a list of MixStickerPackModel items, with the two click functions kept as the
    * callbacks.
    */
   constructor(
      items: List<*>,
      onStickerClick: (Intent) -> Any?,
      onStickerLongClick: (MixStickerPackModel) -> Any?
   ) : super() {
      this.kind = 2
      this.data = items
      this.clickListener = onStickerClick
      this.secondClick = onStickerLongClick
   }

   /**
    * Kind 3: a list of BestRandom packs; clickListener is cast back to StickerPackDetailCallbacks
    * when a row is bound.
    */
   constructor(
      data: List<*>,
      clickListener: StickerPackDetailCallbacks,
      secondClick: StickerPackDetailCallbacks
   ) : super() {
      this.kind = 3
      this.data = data
      this.clickListener = clickListener
      this.secondClick = secondClick
   }


   /**
    * Reading this while context2 is null throws, for example on a kind 3 adapter before its
    * onCreateViewHolder has run; binding is fine when each bound holder came from this adapter's
    * onCreateViewHolder.
    */
   val context: Context
      get() {
         return (this.context2 as Context?)
            ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
      }


   /**
    * Kind 1 counts the packs nested inside its single StickerDetail rather than the detail itself,
    * so an empty stickerpack gives zero rows.
    */
   override fun getItemCount(): Int {
      return when (this.kind) {
         0 -> (this.data as ArrayList<*>).size
         1 -> (this.data as StickerDetail).stickerpack.size
         2 -> (this.data as List<*>).size
         else -> (this.data as List<*>).size
      }
   }


   /**
    * Only kind 0 mixes row layouts; e.g. the feed [StickerDetail with type "1", NativeAd,
    * StickerDetail with type "2"] yields view types 0, 1 and 2. Other kinds fall back to
    * RecyclerView's default of 0.
    */
   override fun getItemViewType(position: Int): Int {
      if (this.kind == 0) {
         val element = (this.data as ArrayList<*>)[position]
         if (element is NativeAd) {
            return 1
         }
         // The type field picks the image row here, while binding reads layout_type and layout to
         // choose between the two card styles.
         return if (element is StickerDetail && element.type == "2") {
            2
         } else {
            0
         }
      } else {
         return super.getItemViewType(position)
      }
   }


   /**
    * Kind 0 recomputes the view type from the item at position i, so each holder cast below
    * matches the holder onCreateViewHolder built for that same type.
    */
   override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
      when (this.kind) {
         0 -> {
            when (getItemViewType(i)) {
               0 -> {
                  val categoryViewHolder = viewHolder as StickerPackHolder
                  val card = (this.data as ArrayList<*>)[i] as StickerDetail

                  // A card takes the strip branch when layout_type is "2" or layout is "scroll";
                  // e.g. layout_type "1" with layout "grid" gets the titled card backed by
                  // StickerPackAdapter3.
                  val isFeatured = card.layout_type == "2"
                  val secondClick = this.secondClick as HomeActionHandler
                  val thirdHandler = this.context2 as HomeActionHandler
                  val clickHandler = this.clickListener as HomeActionHandler

                  // Both branches set layout visibility explicitly because a recycled holder may
                  // still carry the state left by the other branch.
                  if (isFeatured || card.layout == "scroll") {
                     // horizontal – inject the same adapter
                     categoryViewHolder.layout.visibility = View.GONE
                     // A fresh nested adapter is built on every bind, so the inner list is rebuilt
                     // from this card each time the row comes back on screen.
                     val adapter = MultiTypeAdapter2(
                        card,
                        clickHandler,
                        secondClick
                     )
                     categoryViewHolder.recyclerView.adapter = adapter
                     // An empty listener makes the row itself take taps without acting on them;
                     // only imageView forwards taps.
                     categoryViewHolder.itemView.setOnClickListener { }

                     // The last argument tells CategoryClickListener which branch bound the row: 0
                     // for the strip, 1 for the titled card.
                     categoryViewHolder.imageView.setOnClickListener(
                        CategoryClickListener(
                           thirdHandler, card,
                           0
                        )
                     )
                  } else {
                     // normal vertical card
                     categoryViewHolder.layout.visibility = View.VISIBLE
                     categoryViewHolder.titleView.text = card.name
                     val innerAdapter = StickerPackAdapter3(
                        card,
                        clickHandler,
                        secondClick
                     )
                     categoryViewHolder.recyclerView.adapter = innerAdapter
                     categoryViewHolder.itemView.setOnClickListener { }

                     categoryViewHolder.imageView.setOnClickListener(
                        CategoryClickListener(
                           thirdHandler, card,
                           1
                        )
                     )
                  }

               }

               1 -> {
                  // View type 1 is reported only for NativeAd items, which matches the
                  // native_layout holder created for that type.
                  val nativeAdViewHolder = viewHolder as NativeAdViewHolder
                  val nativeAd = (this.data as ArrayList<*>)[i] as NativeAd
                  nativeAdViewHolder.adView.setNativeAd(nativeAd)
               }

               2 -> {
                  val card = (this.data as ArrayList<*>)[i] as StickerDetail
                  val image = card.image
                  val url = card.url
                  // Picasso loads the card image; a tap is handed to DelegatingClickListener with
                  // code 4, the card's url and the holder.
                  Picasso.get().load(image).into((viewHolder as StickerImageHolder).imageView)

                  viewHolder.imageView.setOnClickListener(
                     DelegatingClickListener(
                        4,
                        url,
                        viewHolder
                     )
                  )
               }
            }

            return
         }

         1 -> {
            // In kind 1, i indexes the nested stickerpack list, so each row is one pack within the
            // single StickerDetail.
            val stickerPackViewHolder2 = viewHolder as StickerPackViewHolder2
            val inner = this.data as StickerDetail // Inner StickerDetail (with 'stickerpack')

            stickerPackViewHolder2.titleView.text = inner.stickerpack[i].name

            // E.g. a sticker_count of 30 shows "30 Stickers"; this text is fixed and not taken
            // from a string resource.
            val stickerCount = "${inner.stickerpack[i].sticker_count} Stickers"
            stickerPackViewHolder2.subtitleView.text = stickerCount

            // Show or hide icon
            if (inner.stickerpack[i].is_animated == "0") {
               // Only the exact string "0" hides the icon; any other value, including an empty
               // string, shows it.
               stickerPackViewHolder2.iconView.visibility = View.GONE
            } else {
               stickerPackViewHolder2.iconView.visibility = View.VISIBLE
            }

            // First preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(0)?.isNotEmpty() == true) {
               // Each of the six slots checks its own index with getOrNull, so a thumbnail list
               // shorter than six does not throw; e.g. three thumbs fill the first three slots and
               // make the last three INVISIBLE.
               stickerPackViewHolder2.firstPreview.visibility = View.VISIBLE
               if (
                  inner.stickerpack[i].sticker_thumb[0].isNotEmpty()
               ) {
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[0])
                     .into(stickerPackViewHolder2.firstPreview)
               }
            } else {
               // INVISIBLE keeps the slot's space in the layout, and setting it here also clears a
               // thumbnail left by a pack previously bound to this recycled holder.
               stickerPackViewHolder2.firstPreview.visibility = View.INVISIBLE
            }

            // Second preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(1)?.isNotEmpty() == true) {
               // Slots 1–6 turn visible only for a non-empty entry at their index.
               if (
                  inner.stickerpack[i].sticker_thumb[1].isNotEmpty()) {
                  // Unlike the first slot, this one turns VISIBLE only inside the inner check,
                  // which repeats the outer condition.
                  stickerPackViewHolder2.secondPreview.visibility = View.VISIBLE
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[1])
                     .into(stickerPackViewHolder2.secondPreview)
               }
            } else {
               // An empty string at index 1 lands here as well as a missing entry.
               stickerPackViewHolder2.secondPreview.visibility = View.INVISIBLE
            }

            // Third preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(2)?.isNotEmpty() == true) {
               if (
                  inner.stickerpack[i].sticker_thumb[2].isNotEmpty()) {
                  stickerPackViewHolder2.thirdPreview.visibility = View.VISIBLE
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[2])
                     .into(stickerPackViewHolder2.thirdPreview)
               }
            } else {
               stickerPackViewHolder2.thirdPreview.visibility = View.INVISIBLE
            }

            // Fourth preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(3)?.isNotEmpty() == true) {
               if (
                  inner.stickerpack[i].sticker_thumb[3].isNotEmpty()) {
                  stickerPackViewHolder2.fourthPreview.visibility = View.VISIBLE
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[3])
                     .into(stickerPackViewHolder2.fourthPreview)
               }
            } else {
               stickerPackViewHolder2.fourthPreview.visibility = View.INVISIBLE
            }

            // Fifth preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(4)?.isNotEmpty() == true) {
               if (
                  inner.stickerpack[i].sticker_thumb[4].isNotEmpty()) {
                  stickerPackViewHolder2.fifthPreview.visibility = View.VISIBLE
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[4])
                     .into(stickerPackViewHolder2.fifthPreview)
               }
            } else {
               stickerPackViewHolder2.fifthPreview.visibility = View.INVISIBLE
            }

            // Sixth preview
            if (inner.stickerpack[i].sticker_thumb.getOrNull(5)?.isNotEmpty() == true) {
               if (
                  inner.stickerpack[i].sticker_thumb[5].isNotEmpty()) {
                  stickerPackViewHolder2.sixthPreview.visibility = View.VISIBLE
                  Glide.with(context)
                     .load(inner.stickerpack[i].sticker_thumb[5])
                     .into(stickerPackViewHolder2.sixthPreview)
               }
            } else {
               stickerPackViewHolder2.sixthPreview.visibility = View.INVISIBLE
            }

            // The same listener class is attached twice with codes 0 and 1, so a tap on the whole
            // row and a tap on containerLayout reach it with different codes.
            stickerPackViewHolder2.itemView.setOnClickListener(
               StickerPackClickListener(
                  this,
                  i,
                  0
               )
            )
            stickerPackViewHolder2.containerLayout
               .setOnClickListener(
                  StickerPackClickListener(
                     this,
                     i,
                     1
                  )
               )
            return
         }

         2 -> {
            val stickerCategoryViewHolder = viewHolder as StickerCategoryViewHolder
            // Kind 2 expects each list element to be a MixStickerPackModel; any other element type
            // throws on this cast.
            val item = (this.data as List<*>)[i] as MixStickerPackModel

            // Title, subtitle, icon
            stickerCategoryViewHolder.titleView.text = item.name
            // The subtitle is the showns3 string resource, one space, then the publisher; reading
            // context here needs onCreateViewHolder to have run already.
            stickerCategoryViewHolder.subtitleView.text =
                "${context.getString(R.string.showns3)} ${item.publisher}"

            // The show_2 drawable is shown while the image loads.
            Picasso.get()
               .load(item.image)
               .placeholder(R.drawable.show_2)
               .into(stickerCategoryViewHolder.iconView)

            // Code 3 goes to ClickHandler with the context, the model and the first callback,
            // which for this kind is the sticker click function.
            stickerCategoryViewHolder.itemView.setOnClickListener(
               ClickHandler(
                  context,
                  item,
                  this.clickListener,
                  3
               )
            )

            // The action view gets code 5 with the second callback and the item, and its icon is
            // set to show_16 again on each bind.
            stickerCategoryViewHolder.actionView.apply {
               setOnClickListener(
                  DelegatingClickListener(
                     5,
                     this@MultiTypeAdapter2.secondClick,
                     item
                  )
               )
               setImageResource(R.drawable.show_16)
            }
        }

        else -> {
            // Kind 3 expects BestRandom elements and a StickerPackDetailCallbacks first callback.
            val stickerPackViewHolder = viewHolder as StickerPackViewHolder
            val pack = this.data as List<*>
            val packItem = pack[i] as BestRandom

            // Title
            stickerPackViewHolder.titleView.text = packItem.name

            // “(count stickers)”
            stickerPackViewHolder.countView.text =
                "(${packItem.sticker_count} ${context.getString(R.string.showns2)})"

            // ---------- pack container ----------
            stickerPackViewHolder.packContainer.visibility = View.GONE

            // ---------- preview 1 ----------
            if (packItem.stickers.getOrNull(0)?.isNotEmpty() == true) {
                if ((packItem.stickers[0]).isNotEmpty()) {
                    stickerPackViewHolder.preview1.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(packItem.stickers[0])
                        .into(stickerPackViewHolder.preview1)
                }
            } else {
                // Empty slots here use GONE rather than INVISIBLE, so they take no space, unlike
                // the kind 1 rows; e.g. a pack with two stickers shows preview1 and preview2 and
                // collapses the other three.
                stickerPackViewHolder.preview1.visibility = View.GONE
            }

            // ---------- preview 2 ----------
            if (packItem.stickers.getOrNull(1)?.isNotEmpty() == true) {
                if ((packItem.stickers[1]).isNotEmpty()) {
                    stickerPackViewHolder.preview2.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(packItem.stickers[1])
                        .into(stickerPackViewHolder.preview2)
                }
            } else {
                stickerPackViewHolder.preview2.visibility = View.GONE
            }

            // ---------- preview 3 ----------
            if (packItem.stickers.getOrNull(2)?.isNotEmpty() == true) {
                if ((packItem.stickers[2]).isNotEmpty()) {
                    stickerPackViewHolder.preview3.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(packItem.stickers[2])
                        .into(stickerPackViewHolder.preview3)
                }
            } else {
                stickerPackViewHolder.preview3.visibility = View.GONE
            }

            // ---------- preview 4 ----------
            if (packItem.stickers.getOrNull(3)?.isNotEmpty() == true) {
                if ((packItem.stickers[3]).isNotEmpty()) {
                    stickerPackViewHolder.preview4.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(packItem.stickers[3])
                        .into(stickerPackViewHolder.preview4)
                }
            } else {
                stickerPackViewHolder.preview4.visibility = View.GONE
            }

            // ---------- preview 5 ----------
            if (packItem.stickers.getOrNull(4)?.isNotEmpty() == true) {
                if ((packItem.stickers[4]).isNotEmpty()) {
                    stickerPackViewHolder.preview5.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(packItem.stickers[4])
                        .into(stickerPackViewHolder.preview5)
                }
            } else {
                stickerPackViewHolder.preview5.visibility = View.GONE
            }

            // ---------- visibility of the animation badge ----------
            if (packItem.is_animated == "0") {
                // Same rule as kind 1: only "0" hides the badge.
                stickerPackViewHolder.animatedBadge.visibility = View.GONE
            } else {
                stickerPackViewHolder.animatedBadge.visibility = View.VISIBLE
            }

            // ---------- click listeners ----------
            stickerPackViewHolder.packContainer.setOnClickListener(
                ItemClickListener(this, i, 2)
            )
            // A tap on the row goes to ClickHandler with code 4, while packContainer, hidden
            // earlier in this bind, gets ItemClickListener with code 2.
            stickerPackViewHolder.itemView.setOnClickListener(
                ClickHandler(
                    context,
                    packItem,
                    this.clickListener as StickerPackDetailCallbacks,
                    4
                )
            )
        }
    }
}



    /**
     * Creation mirrors the kind and view type split used in binding; each layout is inflated with
     * attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.kind) {
            0 -> {
                return when (viewType) {
                    0 -> {
                        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
                        StickerPackHolder(inflate)
                    }
                    1 -> {
                        val inflate2: View = LayoutInflater.from(parent.context).inflate(R.layout.native_layout, parent, false)
                        NativeAdViewHolder(inflate2)
                    }
                    2 -> {
                        val inflate3: View = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
                        StickerImageHolder(inflate3)
                    }
                    else -> {
                        // Any other view type in kind 0 falls back to the category row, though
                        // getItemViewType only returns 0, 1 or 2.
                        val inflate4: View = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
                        StickerPackHolder(inflate4)
                    }
                }
            }
            1 -> {
                // Kinds 1 to 3 capture the parent's context here, which is what makes the context
                // getter usable during binding.
                this.context2 = parent.context
                val inflate5: View = LayoutInflater.from(parent.context).inflate(R.layout.item_faxwe, parent, false)
                return StickerPackViewHolder2(inflate5)
            }
            2 -> {
                this.context2 = parent.context
                val inflate6: View = LayoutInflater.from(parent.context).inflate(R.layout.item_char, parent, false)
                return StickerCategoryViewHolder(inflate6)
            }
            else -> {
                this.context2 = parent.context
                val inflate7: View = LayoutInflater.from(parent.context).inflate(R.layout.item_faxn, parent, false)
                return StickerPackViewHolder(inflate7)
            }
        }
    }

}
