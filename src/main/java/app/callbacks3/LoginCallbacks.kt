/*
 * Drives a Google sign-in, with the kind choosing which step one instance performs. Kind 0 takes a
 * FirebaseUser, shows the fragment's progress dialog and sends a register request. That request
 * gets new instances with kinds 1 and 2 as its success and failure handlers. Kind 1 handles the
 * Registration reply, kind 2 the failure, and both close the dialog that kind 0 opened.
 */
package app.callbacks3

import android.util.Log
import android.widget.Toast
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.google.firebase.auth.FirebaseUser
import com.zennevik.minovan.model.Registration

class LoginCallbacks(
    private val fragment: LoginFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as FirebaseUser?

                with(fragment) {
                    progressDialog.show()
                    // A null user throws NullPointerException here, after the progress dialog is
                    // already showing.
                    value!!

                    // toString turns a missing name, email or photo URL into the text "null"
                    // instead of failing, and that text is also what gets sent to register.
                    val google_name = value.displayName.toString()
                    val google_email = value.email.toString()
                    val google_photoUrl = value.photoUrl.toString()
                    val google_uid = value.uid
                    Log.d("google_name : ", google_name)
                    Log.d("google_email : ", google_email)
                    Log.d("google_photoUrl : ", google_photoUrl)
                    Log.d("google_uid : ", google_uid)

                    subscribeWithShortRetry(
                        requireActivity(),
                        ApiClient.api().register(
                            value.displayName.toString(),
                            value.email.toString(),
                            value.photoUrl.toString(),
                            value.uid,
                            "0"
                        ), LoginCallbacks(this, 1), LoginCallbacks(this, 2), SwitchSupplier(5)
                    )
                }
                return Unit
            }
            1 -> {
                value as Registration
                with(fragment) {
                    progressDialog.dismiss()

                    // Only status 1 stores the user key, the login type "google" and the user id,
                    // then opens the main screen; any other status just shows an error toast.
                    if (value.status == 1) {
                        PersonStore.instance().setUserKey(value.user_key)
                        PersonStore.instance().setLoginType("google")
                        PersonStore.instance().setUserId(value.id)
                        Toast.makeText(requireActivity(), "Login Successfully..", Toast.LENGTH_SHORT).show()
                        navigator!!.goToMain()
                    } else {
                        Toast.makeText(requireActivity(), "Something went wrong..", Toast.LENGTH_SHORT).show()
                    }
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1 lands here and expects a String; it only closes
                // the dialog and tells the user nothing.
                value as String
                with(fragment) {
                    progressDialog.dismiss()
                }
                return Unit
            }
        }
    }
}
