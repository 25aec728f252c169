/*
 * Builds the list of a user's sticker packs and shows each as a card with up to three preview
 * images, an add button and a visibility badge. The constructor reads packs and user keys from
 * PersonStore and narrows them by animation type, by the created flag of each pack's
 * getCreatedPackById record and, for a user without keys, to packs without keys. The list is fixed
 * once built. onBindViewHolder reads the Context captured in onCreateViewHolder, and every click
 * goes through a listener object to the one three-argument clickListener.
 */
package app.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DelegatingClickListener
import app.callbacks2.PersonStore
import app.editor.TemplateActionHandler
import images.FrescoRequests
import com.zennevik.minovan.R
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import java.io.File

/**
 * filterAnimated turns on the animation filter and hides each card's right row. animatedFilter is
 * the value animatedStickerPack must equal when filtering. createdOnly picks packs whose record is
 * created instead of those marked not created.
 */
class StickerPackAdapter4(val filterAnimated: Boolean, val animatedFilter: Boolean?, val createdOnly: Boolean, val clickListener: (Any?, Any?, Any?) -> Unit) : RecyclerView.Adapter<StickerPackViewHolder3>() {
    /**
     * RecyclerView creates a holder before binding one, so onBindViewHolder finds this already
     * set.
     */
    lateinit var context: Context
    /**
     * One flag per pack, read when binding to show the in-progress label; filled with false before
     * the key filter, so at construction it is never shorter than packs.
     */
    val pendingStates = mutableListOf<Boolean>()
    var packs: MutableList<StickerPack> = ArrayList()
    var userUniqueKey = ""
    var userPrivateKey = ""

    init {
        this.packs.clear()
        userUniqueKey = ""
        userPrivateKey = ""
        userUniqueKey = PersonStore.getInstance().getUniqueKey()
        userPrivateKey = PersonStore.getInstance().getPrivateKey()
        // With the filter on, a null animatedFilter matches no pack, because the non-null
        // animatedStickerPack is compared to it with ==.
        var sourcePacks = if (!filterAnimated) {
            PersonStore.getInstance().getStickerPacks()
        } else {
            PersonStore.getInstance().getStickerPacks().filter { it.animatedStickerPack == animatedFilter }
        }
        this.packs = sourcePacks.toMutableList()

        val filtered = mutableListOf<StickerPack>()
        // A pack whose record is missing or has a null isCreated is dropped in both branches,
        // since the first needs true and the second exactly false, so every pack kept has a
        // record.
        if (createdOnly) {
            for (pack in sourcePacks) {
                val publishedPack = getCreatedPackById(pack.identifier)
                if (publishedPack != null && publishedPack.isCreated == true) {
                    filtered.add(pack)
                }
            }
        } else {
            for (pack in sourcePacks) {
                val publishedPack = getCreatedPackById(pack.identifier)
                if (publishedPack?.isCreated == false) {
                    filtered.add(pack)
                }
            }
        }
        this.packs = filtered
        // Initialize pendingStates list
        repeat(packs.size) { pendingStates.add(false) }
        // Without user keys, only packs that have no keys of their own are listed
        if (userUniqueKey.isEmpty() && userPrivateKey.isEmpty()) {
            val filtered1 = mutableListOf<StickerPack>()
            for (pack in packs) {
                val publishedPacks =
                    getCreatedPackById(pack.identifier)
                // The !! holds because the loops above kept only packs with a record.
                if (publishedPacks!!.uniqueKey.isEmpty() && publishedPacks.privateKey.isEmpty()) {
                    filtered1.add(pack)
                }
            }
            this.packs = filtered1
        }
    }

    override fun getItemCount(): Int = packs.size

    /**
     * Holders are recycled, so each branch sets visibility, text, icon and listener instead of
     * leaving a previous pack's values.
     */
    override fun onBindViewHolder(holder: StickerPackViewHolder3, position: Int) {
        val pack = packs[position]

        val countText = holder.countText
        countText.text = " ${pack.name}"
        if (pack.animatedStickerPack)
            countText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_animated,0,0,0)
        else {
            countText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }

        val stickers = pack.stickers!!

        val leftImage = holder.leftImage
        // The three slots show stickers 0, 1 and 2 from filesDir/<identifier>/<imageFileName>; a
        // pack with two stickers shows leftImage and leftSurface and hides rightSurface.
        if (stickers.isNotEmpty()) {
            leftImage.visibility = View.VISIBLE
            val uri = Uri.fromFile(File(context.filesDir, "${pack.identifier}/${stickers[0].imageFileName}"))
            val builder = FrescoRequests.builderSupplier.newBuilder()
            builder.setUri(uri)
            builder.autoPlayAnimations = true
            leftImage.setController(builder.build())
        } else {
            leftImage.visibility = View.GONE
        }

        val stickerCount =
            stickers.size

        val leftSurface = holder.leftSurface
        if (stickerCount > 1) {
            leftSurface.visibility = View.VISIBLE
            val uri1 = Uri.fromFile(File(context.filesDir, "${pack.identifier}/${stickers[1].imageFileName}"))

            val builder1 = FrescoRequests.builderSupplier.newBuilder()
            builder1.setUri(uri1)
            builder1.autoPlayAnimations = true
            leftSurface.setController(builder1.build())
        } else {
            leftSurface.visibility = View.GONE
        }
        val rightSurface = holder.rightSurface
        if (stickerCount > 2) {
            rightSurface.visibility = View.VISIBLE
            val uri2 = Uri.fromFile(File(context.filesDir, "${pack.identifier}/${stickers[2].imageFileName}"))
            val builder2 = FrescoRequests.builderSupplier.newBuilder()
            builder2.setUri(uri2)
            builder2.autoPlayAnimations = true
            rightSurface.setController(builder2.build())
        } else {
            rightSurface.visibility = View.GONE
        }

        // Per-item pending state
        val isPending = pendingStates[position]

        // Right Row
        val rightAddText = holder.rightAddText
        // While the flag is set the add text reads in progress and is disabled, which keeps taps
        // from reaching its listener.
        if (isPending) {
            rightAddText.text = context.getString(R.string.inProgress)
            rightAddText.isEnabled = false
        } else {
            rightAddText.text = context.getString(R.string.addSticker)
            rightAddText.isEnabled = true
        }

        val packList = getCreatedPackById(pack.identifier)
        // Relies on the record still existing; the constructor kept only packs whose record had a
        // non-null isCreated.
        val createdBool = packList!!.isCreated
        val rightNameText = holder.rightNameText
        val leftAnimatedBadge = holder.leftAnimatedBadge

        if (createdBool != null) {
            if (packList.isCreated == true) {
                leftAnimatedBadge.visibility = View.VISIBLE
                // The public icon needs both keys non-empty, and one key alone gives the private
                // icon. The text below follows isPublic separately, with 0 meaning private and any
                // other value public.
                if (packList.uniqueKey.length > 0 && packList.privateKey.length > 0) {
                    leftAnimatedBadge.setImageResource(R.drawable.ic_public)
                } else {
                    leftAnimatedBadge.setImageResource(R.drawable.ic_private)
                }
                if (packList.isPublic == 0) {
                    rightNameText.text = context.getString(R.string.visibility_private)
                } else {
                    rightNameText.text = context.getString(R.string.visibility_public)
                }
            } else {
                leftAnimatedBadge.visibility = View.GONE
                rightNameText.text = context.getString(R.string.not_created)
            }
        } else {
            rightNameText.visibility = View.GONE
            leftAnimatedBadge.visibility = View.GONE
        }

        val rightRow = holder.rightRow
        // Every card hides this row when the adapter was built with the animation filter.
        if (filterAnimated)
            rightRow.visibility = View.GONE
        else
            rightRow.visibility = View.VISIBLE

        // Each target gets its own listener bound to this pack and clickListener; the card and add
        // text share one class told apart by 0 or 1, and the badge uses code 6.
        val l = clickListener
        holder.itemView.setOnClickListener(NoOpClickListener(0x1))
        holder.cardView.setOnClickListener(StickerPackActionListener(context, pack, l, 0))
        rightAddText.setOnClickListener(StickerPackActionListener(context, pack, l, 1))
        holder.leftAddText.setOnClickListener(StickerPackActionListener(context, l, pack))
        leftAnimatedBadge.setOnClickListener(DelegatingClickListener(6, l, pack))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPackViewHolder3 {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_pack_item3, parent, false)
        return StickerPackViewHolder3(view)
    }
}
