/*
 * Receives the edit-profile screen's results as one untyped value; mode picks the expected type
 * and reaction, and a value of another type throws ClassCastException at the cast. Every branch
 * except the profile branch first dismisses the progress dialog. In CommonModel replies, status 1
 * means success: mode 0 then clears the session and returns to MainActivity, and mode 2 shows the
 * server message.
 */
package app.callbacks3

import android.content.Intent
import android.text.Editable
import android.widget.EditText
import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import com.google.android.material.imageview.ShapeableImageView
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.model.CommonModel
import com.zennevik.minovan.model.ViewProfile

class EditProfileResponseHandler(
    val activity: EditProfileActivity,
    val mode: Int
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                val response = value as CommonModel
                activity.progressDialog.dismiss()
                if (response.status == 1) {
                    // Blanking the token, user id and user name logs the user out before
                    // MainActivity starts, and finish drops this screen from the back stack.
                    PersonStore.getInstance().setToken("")
                    PersonStore.getInstance().setUserId("")
                    PersonStore.getInstance().setUserName("")
                    Toast.makeText(activity, "Account Delete Successfully..", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                } else {
                    Toast.makeText(activity, "Something went wrong..", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Modes 1 and 3 take an error string and only close the dialog, showing nothing to
                // the user.
                value as String
                activity.progressDialog.dismiss()
            }
            2 -> {
                val response = value as CommonModel
                activity.progressDialog.dismiss()
                if (response.status == 1) {
                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "Something went wrong..", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                value as String
                activity.progressDialog.dismiss()
            }
            else -> {
                // Any other mode fills the form from a ViewProfile: the name goes into the text
                // field, and Glide loads profile_image into the image view, showing a placeholder
                // resource until it arrives.
                val profile = value as ViewProfile
                debugLog("username_editpage " + profile.name)
                (activity.binding.nameInput as EditText).setText(Editable.Factory.getInstance().newEditable(profile.name))

                com.bumptech.glide.Glide.with(activity.applicationContext).load(profile.profile_image).placeholder(2131231512)
                    .into(activity.binding.profileImage as ShapeableImageView)
            }
        }
        return Unit
    }
}
