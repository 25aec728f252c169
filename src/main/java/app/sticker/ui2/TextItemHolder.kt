/*
 * Holds the title and container of type-2 font rows; the container takes the clicks and the
 * selection background.
 */
package app.sticker.ui2

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(2131296683)
    val container: RelativeLayout = view.findViewById(2131296681)
}
