/*
 * Holds a RecyclerView row and looks up its TemplateView ad view once, when the holder is
 * constructed.
 */
package app.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView
import com.zennevik.minovan.R

class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adView: TemplateView = view.findViewById(R.id.my_template)
}
