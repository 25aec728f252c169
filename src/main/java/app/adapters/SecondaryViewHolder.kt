package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The paged list's second row type (layout item_paging_secondary); it binds no views. */
class SecondaryViewHolder(view: View) : RecyclerView.ViewHolder(view)
