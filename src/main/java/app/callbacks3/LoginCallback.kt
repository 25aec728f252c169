/*
 * Carries the login screen through a Firebase user sign-in, with kind picking the step. Kind 0
 * takes the user, shows the loading dialog and registers the user with the sticker API, creating
 * new callbacks of kind 2 for success and kind 3 for failure. Kind 1 shows a generic toast for an
 * exception. Kind 2 hides the dialog and, on status 1, stores the user key, login type and id,
 * then opens MainActivity. Any other kind only hides the dialog.
 */
package app.callbacks3

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.google.firebase.auth.FirebaseUser
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.model.Registration

class LoginCallback(val activity: LoginActivity, val kind: Int) : (Any?) -> Unit {
	override fun invoke(obj: Any?) {
		when (kind) {
			0 -> {
				val user = obj as FirebaseUser?
				// Read only for the class initialization side effect
				LoginActivity.defaultValue
				activity.loadingDialog.show()
				// The user is force-unwrapped, so a null user throws here; toString turns a null
				// name, email or photo URL into the text "null".
				val name = user!!.displayName.toString()
				val email = user.email.toString()
				val photoUrl = user.photoUrl.toString()
				val uid = user.uid
				Log.d("google_name : ", name)
				Log.d("google_email : ", email)
				Log.d("google_photoUrl : ", photoUrl)
				Log.d("google_uid : ", uid)
				val registerWithRetry = ApiClient.getStickerApi().register(
					user.displayName.toString(),
					user.email.toString(), user.photoUrl.toString(), user.uid, "0"
				)
				val loginActivity = activity
				// The failure lambda turns the error into text with toString, because the kind 3
				// callback casts its argument to String.
				subscribeWithShortRetry(
					loginActivity.applicationContext,
					registerWithRetry,
					LoginCallback(activity, 2), { LoginCallback(activity, 3)(it.toString()) },
					SwitchSupplier(4)
				)
			}

			1 -> {
				val exc = obj as Exception
				LoginActivity.defaultValue
				Toast.makeText(activity, "Something Went Wrong... Please try again...", Toast.LENGTH_SHORT).show()
			}

			2 -> {
				val registration = obj as Registration
				LoginActivity.defaultValue
				val status = registration.status
				activity.loadingDialog.dismiss()
				// Only status 1 counts as success; any other value, such as 0, shows the server's
				// message and keeps the user on this screen.
				if (status == 1) {
					PersonStore.instance().setUserKey(registration.user_key)
					PersonStore.instance().setLoginType("google")
					PersonStore.instance().setUserId(registration.id)
					Toast.makeText(activity, "Login Successfully..", Toast.LENGTH_SHORT).show()
					val intent = Intent(activity, MainActivity::class.java)
					// The login screen is finished right after MainActivity starts, so it is left
					// off the back stack.
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
					activity.startActivity(intent)
					activity.finish()
				} else Toast.makeText(activity, registration.message, Toast.LENGTH_SHORT).show()
			}

			else -> {
				// This is the register failure path: obj is the error's text, and no toast is
				// shown.
				val message = obj as String
				LoginActivity.defaultValue
				activity.loadingDialog.dismiss()
			}
		}
	}
}
