/*
 * Lists string options in one of five row styles chosen by the constructor, which fixes type: 0
 * thumbnails, 1 colors, 2 font names, 3 and 4 image swatches. Type decides which holder
 * onCreateViewHolder builds, how onBindViewHolder casts and draws it, and the code that goes with
 * the position to each row's ItemClickListener (10, 11, 15, 16 or 18). onCreateViewHolder also
 * stores the parent's context, which binding reads for fonts and drawables. The row equal to
 * selectedPosition gets a distinct background.
 */
package app.sticker.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.callbacks2.SwitchCallback
import app.sticker.ui.ColorPickerCallback

class StickerOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder; no constructor sets it.
     */
    lateinit var context: Context
    /**
     * Fixed by the chosen constructor; it selects the layout, holder class, drawing and click
     * code.
     */
    val type: Int
    val items: ArrayList<String>
    /**
     * Index of the highlighted row; constructors that take a position shift it past the fixed
     * leading slots.
     */
    var selectedPosition = 0
    val listener: Function<*>

    constructor(items: ArrayList<String>, listener: ColorPickerCallback){
        type = 0
        this.items = items
        this.listener = listener
    }

    /**
     * Type 2 stores the position unshifted, because its rows have no fixed leading slots.
     */
    constructor(items: ArrayList<String>, position: Int, listener: SwitchCallback){
        type = 2
        this.items = items
        this.listener = listener
        this.selectedPosition = position
    }

    /**
     * Type 3: rows 0 and 1 are fixed images, so item position p maps to row p + 2, e.g. 0 becomes
     * 2, and -1 keeps row 0. The Byte parameter tells this overload apart from the type-4 one,
     * which takes a Char.
     */
    constructor(items: ArrayList<String>, position: Int, listener: ColorPickerCallback, b: Byte){
        type = 3
        this.items = items
        this.listener = listener
        if(position!=-1){
            this.selectedPosition = position + 2
        }
    }

    /**
     * Type 4 shifts the position the same way as type 3, e.g. 3 becomes 5.
     */
    constructor(items: ArrayList<String>, position: Int, listener: ColorPickerCallback, c: Char){
        type = 4
        this.items = items
        this.listener = listener
        if(position!=-1){
            this.selectedPosition = position + 2
        }
    }

    /**
     * Type 1 has one fixed slot at row 0, so the position moves by one, e.g. 2 becomes 3, and -1
     * leaves row 0.
     */
    constructor(items: ArrayList<String>, position: Int, listener: ColorPickerCallback){
        type = 1
        this.items = items
        this.listener = listener
        if(position!=-1){
            this.selectedPosition = position + 1
        }
    }

    /**
     * Types 0, 1, 3 and 4 give each position its own view type, so RecyclerView reuses a holder
     * only for the same position. Type 2 keeps the default single type, and onCreateViewHolder
     * ignores viewType either way.
     */
    override fun getItemViewType(position: Int): Int {
        when(type){
            0-> {
                return position
            }
            1-> {
                return position
            }
            3->{
                return position
            }
            4->{
                return position
            }
            else -> {
                return super.getItemViewType(position)
            }
        }

    }

    /**
     * Every branch returns items.size, so the fixed leading slots use entries of items too, and
     * color rows read items at the same position.
     */
    override fun getItemCount(): Int {
        when(type){
            0-> {
                return items.size
            }
            1-> {
                return items.size
            }
            2->{
                return items.size
            }
            3-> {
                return items.size
            }
            else-> {
                return items.size
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(type){
            0->{
                holder as ThumbnailHolder
                var image = holder.image
                // Rows 0 and 1 show fixed drawables; later rows tint the image with the item's
                // color.
                when(position){
                    0->{
                        image.setImageResource(2131231557)
                    }
                    1-> {
                        image.setImageResource(2131231033)
                    }
                    else->{
                        // From row 2 on, each item must be a string that Color.parseColor accepts,
                        // such as #FF0000, or it throws IllegalArgumentException.
                        image.setColorFilter(Color.parseColor(items[position]))
                    }
                }

                holder.layout.setOnClickListener(ItemClickListener(this, position, 10))
                // Both paths set a background, so a recycled row does not keep an old highlight.
                if(selectedPosition==position){
                    holder.layout.setBackgroundResource(2131231030)
                }else{
                    holder.layout.setBackgroundResource(2131231032)
                }

            }
            1->{
                holder as ColorHolder
                var image = holder.image
                // Row 0 is the single fixed slot, which is why the type-1 constructor adds one to
                // the position.
                if(position==0){
                    image.setImageResource(2131231033)
                }
                else{
                    image.setColorFilter(Color.parseColor(items[position]))
                }
                holder.layout.setOnClickListener(ItemClickListener(this, position, 11))
                if(selectedPosition==position){
                    holder.layout.setBackgroundResource(2131231030)
                }else{
                    holder.layout.setBackgroundResource(2131231032)
                }

            }
            2->{
                holder as TextItemHolder
                // font file name without its extension
                var text = items[position].substring(0, items[position].lastIndexOf(".") )
                holder.title.setText(text)
                // The typeface is read from assets under custom_fonts using the full file name and
                // the context stored when the holder was created.
                holder.title.setTypeface(Typeface.createFromAsset(context.assets, "custom_fonts/" + items[position]))
                holder.container.setOnClickListener(ItemClickListener(this, position, 15))
                if(selectedPosition==position){
                    holder.container.setBackgroundResource(2131231024)
                }else{
                    // Resource 0 removes the background from a recycled row that is not selected.
                    holder.container.setBackgroundResource(0)
                }
            }

            3->{
                holder as ImageLayoutHolder
                var image = holder.image
                when(position){
                    0->{
                        image.setImageResource(2131231557)
                    }
                    1-> {
                        image.setImageResource(2131231033)
                    }
                    else->{
                        image.setColorFilter(Color.parseColor(items[position]))
                        // Color rows also get a backing drawable behind the tinted image.
                        image.setBackground(androidx.core.content.ContextCompat.getDrawable(context, 2131231659))
                    }
                }

                holder.layout.setOnClickListener(ItemClickListener(this, position, 16))
                if(selectedPosition==position){
                    holder.layout.setBackgroundResource(2131231030)
                }else{
                    holder.layout.setBackgroundResource(2131231032)
                }
            }

            else->{
                // Type 4 draws like type 3, but in an OverlayHolder and with click code 18.
                holder as OverlayHolder
                var image = holder.image
                when(position){
                    0->{
                        image.setImageResource(2131231557)
                    }
                    1-> {
                        image.setImageResource(2131231033)
                    }
                    else->{
                        image.setColorFilter(Color.parseColor(items[position]))
                        image.setBackground(androidx.core.content.ContextCompat.getDrawable(context, 2131231659))
                    }
                }

                holder.layout.setOnClickListener(ItemClickListener(this, position, 18))
                if(selectedPosition==position){
                    holder.layout.setBackgroundResource(2131231030)
                }else{
                    holder.layout.setBackgroundResource(2131231032)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(type){
            0-> {
                // Stored on every branch, because binding needs a context and no constructor sets
                // one.
                context = parent.context
                var view = LayoutInflater.from(parent.context)
                    .inflate(2131492926, parent, false)
                return ThumbnailHolder(view)
            }
            1-> {
                context = parent.context
                var view = LayoutInflater.from(parent.context)
                    .inflate(2131492934, parent, false)
                return ColorHolder(view)
            }
            2->{
                context = parent.context
                var view = LayoutInflater.from(parent.context)
                    .inflate(2131492983, parent, false)
                return TextItemHolder(view)
            }
            3-> {
                context = parent.context
                var view = LayoutInflater.from(parent.context)
                    .inflate(2131492934, parent, false)
                return ImageLayoutHolder(view)
            }
            else->{
                context = parent.context
                var view = LayoutInflater.from(parent.context)
                    .inflate(2131492934, parent, false)
                return OverlayHolder(view)
            }
        }

    }
}
