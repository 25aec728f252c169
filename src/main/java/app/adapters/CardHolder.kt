/*
 * Holds one template card row's title, body, icon and action views, looking each up by id once so
 * binding code reads fields instead of searching the view tree.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.R

class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView
    val bodyView: TextView
    val iconView: ImageView
    val actionView: ImageView

    init {
        // Each cast assumes the id exists with that view class; a missing id or another class
        // throws while the holder is built.
        titleView = view.findViewById<View>(R.id.tv_template_title) as TextView
        bodyView = view.findViewById<View>(R.id.tv_template_body) as TextView
        iconView = view.findViewById<View>(R.id.iv_template_icon) as ImageView
        actionView = view.findViewById<View>(R.id.call_to_action) as ImageView
    }
}
