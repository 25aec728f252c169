/*
 * Handles PromptActivity's buttons. Action 0 stores the chosen prompts on the current person and
 * opens PackageActivity, and any other action goes back.
 */
package app.avatar.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.PromptActivity

class PromptClickListener(val activity: PromptActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Continuing needs exactly 10 selected styles; 9 or 11 only show the toast.
                if (activity.selectedCount != 10) {
                    Toast.makeText(activity.applicationContext, "Please select 10 styles.", Toast.LENGTH_SHORT).show()
                }
                else {
                    val promptList = activity.prompts
                    // Empty entries are dropped and the rest joined with the default ", "
                    // separator, so ["a", "", "b"] becomes "a, b".
                    val commaSepPromptList = promptList
                        .filter { it.isNotEmpty() }
                        .joinToString()

                    debugLog("prompt_Selected:: $promptList")
                    debugLog("prompt_CommaSep:: $commaSepPromptList")

                    val personList = PersonStore.getInstance().getPersons()

                    // Every person with a matching id gets the string, and the whole list is saved
                    // back so PersonStore holds the change before the next screen starts.
                    for (i in personList.indices) {
                        if (personList[i].id == activity.personId)
                            personList[i].prompt_id = commaSepPromptList
                    }
                    PersonStore.getInstance().savePersons(personList)

                    val intent = Intent(activity, PackageActivity::class.java)
                    intent.putExtra("id", activity.personId)
                    intent.putExtra("categoryId", activity.categoryId)
                    intent.putExtra("promptId", commaSepPromptList)
                    activity.startActivity(intent)
                }
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
