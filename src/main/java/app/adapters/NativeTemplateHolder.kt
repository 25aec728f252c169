/*
 * Holds one list row and its TemplateView, found by the my_template id, which shows a native ad.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.zennevik.minovan.R

class NativeTemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
    val templateView: TemplateView = view.findViewById(R.id.my_template)
}
