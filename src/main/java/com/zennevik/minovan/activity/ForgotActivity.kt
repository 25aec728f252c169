/*
 * Lets a user request a Firebase password-reset mail for an e-mail address. onCreate inflates the
 * layout by hand, checks each required child view in turn and stores four of them in an
 * AuthBinding, throwing if any is absent. The send button validates the address and calls
 * forgotPassword, which reports the outcome in a Snackbar once the Firebase task completes. The
 * text view in first goes back to LoginActivity. firebaseAuth and loadingDialog are set in
 * onCreate before any listener can fire, which forgotPassword relies on.
 */
package com.zennevik.minovan.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.AuthBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import app.dialogs.LoadingDialog

class ForgotActivity : AppCompatActivity() {

    lateinit var binding: AuthBinding
    lateinit var firebaseAuth: FirebaseAuth
    /**
     * Shown by the send click and dismissed by either listener in forgotPassword.
     */
    lateinit var loadingDialog: LoadingDialog

    companion object {
        // Read by the click listeners only to have this class initialized
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492898, null, false)
        // missingId moves forward before each lookup, so when a view is absent it holds the ID of
        // the first one that failed, and the exception at the end names that resource.
        var missingId = 2131296453
        val backToLoginText = ViewBindings.findChildViewById<TextView>(view, 2131296453)
        if (backToLoginText != null) {
            missingId = 2131296615
            val emailInput = ViewBindings.findChildViewById<EditText>(view, 2131296615)
            if (emailInput != null) {
                missingId = 2131296758
                val sendButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296758)
                if (sendButton != null) {
                    missingId = 2131296771
                    // This view is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296771) != null) {
                        missingId = 2131296848
                        val snackbarContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131296848)
                        if (snackbarContainer != null) {
                            // The cast expects the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            val root = view as ConstraintLayout
                            val authBinding = AuthBinding()
                            authBinding.first = backToLoginText
                            authBinding.second = emailInput
                            authBinding.third = sendButton
                            authBinding.fourth = snackbarContainer
                            binding = authBinding
                            setContentView(root)

                            firebaseAuth = FirebaseAuth.getInstance()
                            loadingDialog = LoadingDialog(this@ForgotActivity, "Please wait...")
                            (binding.third as ImageButton).setOnClickListener {

                                val emailText = binding.second as EditText
                                val email = emailText.text.toString()

                                // Both checks must pass: an empty string fails the first, and text
                                // such as "abc" fails the pattern. The request is sent before the
                                // dialog is shown, and both listeners dismiss it, so the dialog
                                // closes however the task ends.
                                if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                    forgotPassword(email)
                                    loadingDialog.showDialog()
                                } else if (email.isEmpty()) {
                                    // Empty and malformed addresses get the same error text on the
                                    // field, and no request is sent.
                                    emailText.error = "Please Enter Proper Email"
                                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                    emailText.error = "Please Enter Proper Email"
                                }
                            }

                            (binding.first as TextView).setOnClickListener {
                                // Starts a fresh LoginActivity and finishes this one, so back from
                                // the login screen does not return here.
                                startActivity(Intent(this@ForgotActivity, LoginActivity::class.java))
                                finish()
                            }
                            // Returning here skips the throw below, which is reached only when a
                            // lookup fails.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun forgotPassword(email : String){
        // sendPasswordResetEmail runs asynchronously; its listeners run later on the main thread,
        // and each dismisses the dialog before showing a Snackbar anchored to the binding's fourth
        // view.
        firebaseAuth.sendPasswordResetEmail(email).addOnSuccessListener { authResult :Void? ->

            loadingDialog.dismissDialog()
            // The same success text is shown for any address the request accepts.
            Snackbar.make(binding.fourth as View, "if this account exist, then reset password sent to your email.", Snackbar.LENGTH_SHORT).show()

        }.addOnFailureListener { exception :Exception ->
            loadingDialog.dismissDialog()
            Snackbar.make(binding.fourth as View,"Something went wrong please try again5.", Snackbar.LENGTH_SHORT).show()
        }
    }
}
