package adapters

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list in the text sheet: fonts (callback given the file name) or colours (callback given the
 * position and the colour code). A colour entry "" is not a colour: in the text-colour list
 * position 0 opens the colour picker; in the shadow and outline lists (built with the extra
 * marker argument) position 0 means none and position 1 opens the picker. The selected position
 * given for a colour list counts in the colour list without those entries (-1 for none).
 */
class EditorAdapter private constructor(
    val items: ArrayList<String>,
    var selectedPosition: Int,
    val callback: Any,
    private val hasNoneEntry: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(items: ArrayList<String>, selectedPosition: Int, callback: Any) :
        this(items, selectedPosition, callback, false)

    /** The shadow list. */
    constructor(items: ArrayList<String>, selectedPosition: Int, callback: Any, marker: Byte) :
        this(items, selectedPosition, callback, true)

    /** The outline list. */
    constructor(items: ArrayList<String>, selectedPosition: Int, callback: Any, marker: Char) :
        this(items, selectedPosition, callback, true)

    private val isFontList get() = callback !is Function2<*, *, *>

    init {
        if (!isFontList && selectedPosition >= 0) selectedPosition += if (hasNoneEntry) 2 else 1
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (parent.resources.displayMetrics.density * 44).toInt()
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val item = items[position]
        val box = GradientDrawable()
        box.cornerRadius = 8f
        box.setStroke(if (position == selectedPosition) 6 else 1, if (position == selectedPosition) Color.BLUE else Color.LTGRAY)
        if (isFontList) {
            view.text = item.substringBeforeLast('.')
            view.typeface = try {
                Typeface.createFromAsset(view.context.assets, "custom_fonts/$item")
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
            box.setColor(Color.WHITE)
        } else if (item.isEmpty()) {
            view.text = if (hasNoneEntry && position == 0) "\u2205" else "+"
            box.setColor(Color.WHITE)
        } else {
            view.text = ""
            box.setColor(Color.parseColor(item))
        }
        view.background = box
        view.setOnClickListener {
            val old = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            choose(selectedPosition)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun choose(position: Int) {
        if (position < 0) return
        if (callback is Function2<*, *, *>) {
            (callback as (Int, String) -> Any?).invoke(position, items[position])
        } else {
            (callback as (Any?) -> Any?).invoke(items[position])
        }
    }
}
