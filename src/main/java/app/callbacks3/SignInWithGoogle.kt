/*
 * Signs in through Credential Manager and then Firebase Authentication. The data bundle of the
 * returned credential is passed to c_2.h, and the idToken of its result becomes a Firebase
 * credential. The result is delivered on the main dispatcher: success goes to
 * AuthResultSuccessCoroutine with both callbacks, and any exception from the whole chain goes to
 * AuthResultErrorCoroutine with the failure callback only. A non-suspending overload wraps the
 * same call as a launchable block.
 */
package app.callbacks3

import android.os.Bundle
import android.util.Log
import androidx.credentials.CredentialManager
import app.callbacks3.AuthResultErrorCoroutine
import app.callbacks3.AuthResultSuccessCoroutine
import app.callbacks3.LoginCallback
import com.facebook.imagepipeline.nativecode.c_2
import com.google.firebase.auth.GoogleAuthProvider
import com.zennevik.minovan.activity.LoginActivity
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

suspend fun SignInWithGoogle(
    credentialRequester: CredentialManager,
    activity: LoginActivity,
    request: GetCredentialRequest,
    onSuccess: LoginCallback,
    onFailure: LoginCallback
) {
    try {
        Log.d("google_try : ","try")
        val result = credentialRequester.getCredential(activity, request)
        val response = result as GetCredentialResponse
        val credential = c_2.h(response.credential.data as Bundle)

        // A null access token means only the ID token is used.
        val firebaseCredential = GoogleAuthProvider.getCredential(credential.idToken, null)

        val task = activity.firebaseAuth.signInWithCredential(firebaseCredential)
        // await suspends until the Firebase task completes and rethrows its failure as an
        // exception, which the catch below handles.
        val firebaseResult = task.await()
        withContext(Dispatchers.Main) {
            AuthResultSuccessCoroutine(firebaseResult, onSuccess, onFailure).run()
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            AuthResultErrorCoroutine(e, onFailure).run()
        }
    }
}

/** The same sign-in as a block for CoroutineLauncher.launch; continuation is not used. */
fun SignInWithGoogle(
    credentialRequester: CredentialManager,
    activity: LoginActivity,
    request: GetCredentialRequest,
    onSuccess: LoginCallback,
    onFailure: LoginCallback,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    SignInWithGoogle(credentialRequester, activity, request, onSuccess, onFailure)
}
