package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.R

/** Hand-written view binding for res/layout/activity_tenor.xml (TenorActivity). */
class TenorBinding(val root: View) {
    val backButton: ImageButton = root.findViewById(R.id.tenor_back)
    val searchView: SearchView = root.findViewById(R.id.tenor_search)
    val categoryList: RecyclerView = root.findViewById(R.id.tenor_categories)
    val recyclerView: RecyclerView = root.findViewById(R.id.tenor_results)

    companion object {
        fun inflate(inflater: LayoutInflater) = TenorBinding(inflater.inflate(R.layout.activity_tenor, null, false))
    }
}
