package app.callbacks3

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser

/** After a Firebase sign-in: hands the signed-in user to onSuccess, or an error to onFailure when there is none. */
class AuthResultSuccessCoroutine(
    private val result: AuthResult,
    private val onSuccess: (FirebaseUser) -> Any?,
    private val onFailure: (Exception) -> Any?
) {
    fun run() {
        val user = result.user
        if (user != null) onSuccess(user) else onFailure(IllegalStateException("The sign-in gave no user"))
    }
}

/** After a failed sign-in: hands the error to onFailure. */
class AuthResultErrorCoroutine(private val error: Exception, private val onFailure: (Exception) -> Any?) {
    fun run() {
        onFailure(error)
    }
}
