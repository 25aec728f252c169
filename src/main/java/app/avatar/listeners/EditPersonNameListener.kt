package app.avatar.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.callbacks2.PersonStore
import com.zennevik.minovan.avatar.MyAvatarActivity
import com.zennevik.minovan.avatar.model.Person

/**
 * The rename dialog's done button: stores the typed name on people[position], saves the list,
 * closes the dialog and rebuilds the activity's list.
 */
class EditPersonNameListener(
    private val people: ArrayList<Person>,
    private val position: Int,
    private val name: EditText,
    private val dialog: Dialog,
    private val activity: MyAvatarActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        people[position].name = name.text.toString().trim()
        PersonStore.getInstance().savePersons(people)
        dialog.dismiss()
        activity.populateList()
    }
}
