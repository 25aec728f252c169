package app.sticker.ui2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row that is a single TextView (a text suggestion in MixedItemAdapter type 1). */
class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
