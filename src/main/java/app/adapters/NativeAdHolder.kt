/*
 * Keeps one native ad row's TemplateView, found once by id when the holder is created.
 */
package app.adapters

import com.google.android.ads.nativetemplates.TemplateView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.zennevik.minovan.R

class NativeAdHolder(view: View) : RecyclerView.ViewHolder(view) {
    val templateView: TemplateView = view.findViewById<View>(R.id.admobTemplateView) as TemplateView
}
