/*
 * Handles SelectImageActivity's buttons by action. Action 0 saves the typed name and goes on to
 * CategoryActivity, 1 goes back, 2 opens a name dialog, and any other value shows help.
 */
package app.avatar.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks3.ClickHandler
import app.callbacks3.DismissDialogListener
import com.zennevik.minovan.R
import com.zennevik.minovan.avatar.CategoryActivity
import com.zennevik.minovan.avatar.SelectImageActivity

class SelectImageClickListener(
    val activity: SelectImageActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                // The name is saved for the matching person before the image count is checked, so
                // it is kept even when the toast stops the user.
                val personList = PersonStore.getInstance().getPersons()

                for (i in personList.indices) {
                    if (personList[i].id == activity.personId) {
                        personList[i].name = (activity.binding.nameText as android.widget.TextView).text.toString()
                    }
                }
                PersonStore.getInstance().savePersons(personList)
                // The range is inclusive: 10 and 20 crop images pass, and 9 or 21 show the toast.
                if (activity.cropImages.size in 10..20)
                {
                    val intent = Intent(activity, CategoryActivity::class.java)
                    intent.putExtra("id", activity.personId)
                    activity.startActivity(intent)
                }
                else{
                    Toast.makeText(activity.applicationContext, "Please Select Minimum 10 & Maximum 20 Images", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val dialog = Dialog(activity, R.style.customDialog)
                // 1 is Window.FEATURE_NO_TITLE, requested before setContentView; -1 and -2 below
                // are MATCH_PARENT width and WRAP_CONTENT height.
                dialog.requestWindowFeature(1)
                // Back presses and outside taps do not close it.
                dialog.setCancelable(false)
                val window = dialog.window!!
                window.setLayout(-1, -2)
                dialog.setContentView(R.layout.name_dailog)
                // Views are looked up after setContentView, since before it the dialog has no
                // content to search.
                val inputName_editText = dialog.findViewById<View>(R.id.edit_name) as EditText
                val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as TextView
                val btn_close = dialog.findViewById<View>(R.id.btn_close) as ImageView
                btn_submit.setOnClickListener(ClickHandler(activity, inputName_editText, dialog, 8))
                btn_close.setOnClickListener(DismissDialogListener(dialog, 1))
                dialog.show()
            }
            else -> {
                activity.showHelpDialog()
            }
        }
    }
}
