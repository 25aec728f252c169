/*
 * Click listener for RegisterActivity whose mode picks the action: 0 closes the screen, 1 starts
 * Firebase account creation, and any other mode opens LoginActivity.
 */
package app.callbacks3

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.callbacks.TaskDispatcher
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.RegisterActivity

class RegisterClickHandler(val activity: RegisterActivity, val mode: Int)
    : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                this.activity.finish()
            }
            1 -> {
                // Name, email and password must each hold at least one character. Whitespace
                // counts, so a single space passes.
                if (this.activity.binding.nameInput.text.length > 0 && this.activity.binding.emailInput.text.length > 0 && this.activity.binding.passwordInput.text.length > 0) {
                    this.activity.dialog.show()
                    // Passing the activity to addOnCompleteListener ties the listener to that
                    // activity, so the completion handed to TaskDispatcher with mode 7 is dropped
                    // if the activity stops first.
                    this.activity.firebaseAuth.createUserWithEmailAndPassword(
                        this.activity.binding.emailInput.text.toString(),
                        this.activity.binding.passwordInput.text.toString()
                    ).addOnCompleteListener(activity, TaskDispatcher(activity, 7))
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "Please Enter all details..",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                this.activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

    }
}
