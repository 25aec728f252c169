/*
 * Receives the results for the category screen, chosen by mode. Mode 0 takes a loaded Category,
 * dismisses the progress dialog and fills the recycler view. Mode 1 takes an error string and only
 * dismisses the dialog. Any other mode stores a tapped category id in activity.label, which
 * CategoryConfirmListener reads on confirm.
 */
package app.avatar.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.CategoryAdapter
import com.zennevik.minovan.avatar.CategoryActivity
import com.zennevik.minovan.avatar.model.Category

class CategoryResponseHandler(
    private val activity: CategoryActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val category = p1 as Category
                activity.dialog.dismiss()
                
                val layoutManager = LinearLayoutManager(activity.applicationContext)
                activity.binding.recyclerView.setLayoutManager(layoutManager)
                
                // This is kept on the activity so that CategoryConfirmListener can fall back to
                // categories[0] when no row was tapped.
                activity.category = category
                val categories = category.categories
                
                // mode 2 stores the id of the tapped category
                val listener = CategoryResponseHandler(
                    activity,
                    2
                )
                
                val adapter = CategoryAdapter(activity, categories, listener)
                
                activity.binding.recyclerView.setAdapter(adapter)
            }
            1 -> {
                // The cast only checks the type of the error; the message itself is not shown.
                p1 as String
                activity.dialog.dismiss()
            }
            else -> {
                activity.label = p1 as String
            }
        }
    }
}
