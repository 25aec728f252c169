/*
 * Handles a click on the category screen: mode 0 commits the chosen category to the stored person
 * and opens the prompt screen, and any other mode goes back. The list is saved through PersonStore
 * before PromptActivity starts, so that screen sees the updated category_id.
 */
package app.avatar.listeners

import android.content.Intent
import android.view.View
import app.callbacks2.PersonStore
import com.zennevik.minovan.avatar.CategoryActivity
import com.zennevik.minovan.avatar.PromptActivity

class CategoryConfirmListener(
    private val activity: CategoryActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // fall back to the first category when none was picked
                if (activity.label!!.isEmpty()) {
                    activity.label = activity.category!!.categories[0].id
                }
                
                val personList = PersonStore.getInstance().getPersons()
                // Every person whose id matches is updated, not only the first one. If none
                // matches, the list is saved unchanged.
                for (i in personList.indices) {
                    if (personList[i].id == activity.categoryId) {
                        personList[i].category_id = activity.label.toString()
                    }
                }
                PersonStore.getInstance().save(personList)
                
                val intent = Intent(activity, PromptActivity::class.java)
                intent.putExtra("id", activity.categoryId)
                intent.putExtra("categoryId", activity.label)
                activity.startActivity(intent)
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
