/*
 * Binds a list of sticker packs into rows of two: row n shows pack 2n on the left and pack 2n+1 on
 * the right, or hides the right half when the last row has no partner. Each side shows the pack
 * name, its sticker count, an animated badge and up to four thumbnails loaded with Glide. Click
 * handling goes to FeatureSupport and StickerPairClickListener, which get the adapter, the row
 * position and a slot index, 0 for left or 1 for right. The context used for Glide and the window
 * size is captured in onCreateViewHolder, so binding depends on that call having run first.
 */
package app.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import app.explore.HomeActionHandler
import app.adapters.StickerPairClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zennevik.minovan.R
import com.zennevik.minovan.model.StickerDetail

/** Shows the sticker packs two per row: the pack at position * 2 and, if present, the next one. */
internal class StickerPackAdapter3(
    val stickerDetail: StickerDetail,
    val clickListner: HomeActionHandler,
    val addToWhatsAppClick: HomeActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent on every onCreateViewHolder; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Rewritten with the current display width on every bind.
     */
    var screenWidth = 0

    /**
     * Rows are the pack count divided by two, rounded up: 4 packs give 2 rows, 5 packs give 2 + 1
     * = 3, and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (stickerDetail.stickerpack.size % 2 == 0) {
            stickerDetail.stickerpack.size / 2
        } else {
            stickerDetail.stickerpack.size / 2 + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sticker_recycler3, parent, false)
        return StickerPairViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pairHolder = holder as StickerPairViewHolder
        // Index of the left pack for this row: position 3 maps to pack 6, and its partner, if any,
        // is pack 7.
        val left = position * 2
        pairHolder.firstTitle.text = stickerDetail.stickerpack[left].name
        // The count is shown as text such as (12 Sticker), with no plural form.
        pairHolder.secondTitle.text =
            "(" + stickerDetail.stickerpack[left].sticker_count + " Sticker)"

        // is_animated is compared as a string: exactly "0" hides the badge, and any other value
        // shows it.
        if (stickerDetail.stickerpack[left].is_animated.equals("0")) {
            pairHolder.firstIcon.visibility = View.GONE
        } else {
            pairHolder.firstIcon.visibility = View.VISIBLE
        }

        // Slot 0 tells both listeners that the click came from the left pack of this row; the
        // right pack is wired with slot 1 further down.
        pairHolder.firstLayout.setOnClickListener(FeatureSupport(pairHolder, this, position, 0))
        pairHolder.thirdLayout.setOnClickListener(StickerPairClickListener(this, position, 0))

        // Each of the four left thumbnails is shown only when the list has that index and the URL
        // there is non-empty. Every other case sets GONE explicitly, because a recycled holder may
        // still show a preview from the row it bound before.
        if (stickerDetail.stickerpack[left].sticker_thumb.size > 0) {
            if (stickerDetail.stickerpack[left].sticker_thumb[0].length > 0) {
                pairHolder.firstPreview.visibility = View.VISIBLE
                // override(100, 100) makes Glide load the image at 100 by 100 pixels rather than
                // at the view or source size.
                Glide.with(context).load(stickerDetail.stickerpack[left].sticker_thumb[0])
                    .apply(RequestOptions().override(100, 100))
                    .into(pairHolder.firstPreview)
            } else {
                pairHolder.firstPreview.visibility = View.GONE
            }
        } else {
            pairHolder.firstPreview.visibility = View.GONE
        }

        if (stickerDetail.stickerpack[left].sticker_thumb.size > 1) {
            if (stickerDetail.stickerpack[left].sticker_thumb[1].length > 0) {
                pairHolder.secondPreview.visibility = View.VISIBLE
                Glide.with(context).load(stickerDetail.stickerpack[left].sticker_thumb[1])
                    .apply(RequestOptions().override(100, 100))
                    .into(pairHolder.secondPreview)
            } else {
                pairHolder.secondPreview.visibility = View.GONE
            }
        } else {
            pairHolder.secondPreview.visibility = View.GONE
        }

        if (stickerDetail.stickerpack[left].sticker_thumb.size > 2) {
            if (stickerDetail.stickerpack[left].sticker_thumb[2].length > 0) {
                pairHolder.thirdPreview.visibility = View.VISIBLE
                Glide.with(context).load(stickerDetail.stickerpack[left].sticker_thumb[2])
                    .apply(RequestOptions().override(100, 100))
                    .into(pairHolder.thirdPreview)
            } else {
                pairHolder.thirdPreview.visibility = View.GONE
            }
        } else {
            pairHolder.thirdPreview.visibility = View.GONE
        }

        if (stickerDetail.stickerpack[left].sticker_thumb.size > 3) {
            if (stickerDetail.stickerpack[left].sticker_thumb[3].length > 0) {
                pairHolder.fourthPreview.visibility = View.VISIBLE
                Glide.with(context).load(stickerDetail.stickerpack[left].sticker_thumb[3])
                    .apply(RequestOptions().override(100, 100))
                    .into(pairHolder.fourthPreview)
            } else {
                pairHolder.fourthPreview.visibility = View.GONE
            }
        } else {
            pairHolder.fourthPreview.visibility = View.GONE
        }

        // The screen width is queried on every bind, and the item is sized to that width divided
        // by 1.4: a 1080 pixel wide screen gives 771 pixels after toInt truncates.
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        val layoutParams = pairHolder.itemView.layoutParams
        layoutParams.width = (screenWidth / 1.4).toInt()
        pairHolder.itemView.layoutParams = layoutParams

        // With an odd pack count the last row has no right partner: with 5 packs, position 2 gives
        // left 4 and right 5, which is not below 5, so the right half is hidden.
        val right = left + 1
        if (right < stickerDetail.stickerpack.size) {
            pairHolder.secondLayout.setOnClickListener(FeatureSupport(pairHolder, this, position, 1))
            pairHolder.fourthLayout.setOnClickListener(StickerPairClickListener(this, position, 1))
            // The right pack's name and count go into firstSubtitle and secondSubtitle, and its
            // animation flag drives firstBadge under the same "0" rule as the left pack.
            pairHolder.firstSubtitle.text = stickerDetail.stickerpack[right].name
            pairHolder.secondSubtitle.text =
                "(" + stickerDetail.stickerpack[right].sticker_count + " Sticker)"

            if (stickerDetail.stickerpack[right].is_animated.equals("0")) {
                pairHolder.firstBadge.visibility = View.GONE
            } else {
                pairHolder.firstBadge.visibility = View.VISIBLE
            }

            // The right pack's thumbnails pass the same index and non-empty checks as the left
            // ones and fill the fifth to eighth previews.
            if (stickerDetail.stickerpack[right].sticker_thumb.size > 0) {
                if (stickerDetail.stickerpack[right].sticker_thumb[0].length > 0) {
                    pairHolder.fifthPreview.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(stickerDetail.stickerpack[right].sticker_thumb[0])
                        .apply(RequestOptions().override(100, 100))
                        .into(pairHolder.fifthPreview)
                } else {
                    pairHolder.fifthPreview.visibility = View.GONE
                }
            } else {
                pairHolder.fifthPreview.visibility = View.GONE
            }

            if (stickerDetail.stickerpack[right].sticker_thumb.size > 1) {
                if (stickerDetail.stickerpack[right].sticker_thumb[1].length > 0) {
                    pairHolder.sixthPreview.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(stickerDetail.stickerpack[right].sticker_thumb[1])
                        .apply(RequestOptions().override(100, 100))
                        .into(pairHolder.sixthPreview)
                } else {
                    pairHolder.sixthPreview.visibility = View.GONE
                }
            } else {
                pairHolder.sixthPreview.visibility = View.GONE
            }

            if (stickerDetail.stickerpack[right].sticker_thumb.size > 2) {
                if (stickerDetail.stickerpack[right].sticker_thumb[2].length > 0) {
                    pairHolder.seventhPreview.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(stickerDetail.stickerpack[right].sticker_thumb[2])
                        .apply(RequestOptions().override(100, 100))
                        .into(pairHolder.seventhPreview)
                } else {
                    pairHolder.seventhPreview.visibility = View.GONE
                }
            } else {
                pairHolder.seventhPreview.visibility = View.GONE
            }

            if (stickerDetail.stickerpack[right].sticker_thumb.size > 3) {
                if (stickerDetail.stickerpack[right].sticker_thumb[3].length > 0) {
                    pairHolder.eighthPreview.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(stickerDetail.stickerpack[right].sticker_thumb[3])
                        .apply(RequestOptions().override(100, 100))
                        .into(pairHolder.eighthPreview)
                } else {
                    pairHolder.eighthPreview.visibility = View.GONE
                }
            } else {
                pairHolder.eighthPreview.visibility = View.GONE
            }

            // This is made visible again because the holder may last have bound an odd final row,
            // where the right half was set GONE.
            pairHolder.secondLayout.visibility = View.VISIBLE
        } else {
            pairHolder.secondLayout.visibility = View.GONE
        }
    }
}
