/*
 * Handles clicks on the forgot-password screen. Kind 0 closes the screen. Any other kind asks
 * Firebase Auth to send a password reset email to the typed address, showing the loading dialog
 * and handing the completion to a TaskDispatcher of kind 6.
 */
package app.callbacks3

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.callbacks.TaskDispatcher
import com.zennevik.minovan.activity.ForgotActivity

class ForgotClickListener(val activity: ForgotActivity, val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				// Read only for the class initialization side effect
				ForgotActivity.defaultValue
				activity.finish()
			}
			else -> {
				val text = (activity.binding.emailField as EditText).text
				// An empty field only shows a toast; any non-empty text, even blank spaces, is
				// sent as the email.
				if (text.length > 0) {
					activity.loadingDialog.show()
					val firebaseAuth = activity.firebaseAuth
					val email = (activity.binding.emailField as EditText).text.toString()
					firebaseAuth.sendPasswordResetEmail(email)
						.addOnCompleteListener(activity, TaskDispatcher(activity, 6) as com.google.android.gms.tasks.OnCompleteListener<Void>)
				} else {
					Toast.makeText(activity, "Please Enter Email..", Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
}
