/*
 * Handles registration results for RegisterActivity. Mode 0 reads obj as a Registration; any other
 * mode only dismisses the dialog. Both branches dismiss the dialog first and return Unit.
 */
package app.callbacks3

import android.content.Intent
import android.widget.Toast
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.RegisterActivity
import com.zennevik.minovan.model.Registration
import kotlin.Function1

class RegistrationResultHandler(val activity: RegisterActivity, val mode: Int)
    : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.mode) {
            0 -> {
                val registration = obj as Registration
                this.activity.dialog.dismiss()
                // On status 1, the user key, the login type firebase and the user id are saved to
                // PersonStore before MainActivity starts. The register screen is then finished so
                // Back does not return to it. Any other status shows a generic message and keeps
                // the form open.
                if (registration.status == 1) {
                    PersonStore.getInstance().setUserKey(registration.user_key)
                    PersonStore.getInstance().setLoginType("firebase")
                    PersonStore.getInstance().setUserId(registration.id)
                    Toast.makeText(
                        activity,
                        registration.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                    activity.finish()
                } else {
                    Toast.makeText(
                        activity,
                        "Something went wrong..",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return Unit
            }
            else -> {
                this.activity.dialog.dismiss()
                return Unit
            }
        }

    }
}
