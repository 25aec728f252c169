package app.callbacks3

import android.os.Bundle
import android.util.Log
import auth.CredentialRequester
import com.facebook.imagepipeline.nativecode.c_2
import com.google.firebase.auth.GoogleAuthProvider
import com.zennevik.minovan.activity.LoginActivity
import credential.CredentialRequest
import credential.CredentialResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

suspend fun SignInWithGoogle(
    credentialRequester: CredentialRequester,
    activity: LoginActivity,
    request: CredentialRequest,
    onSuccess: SignInCallback,
    onFailure: SignInCallback
) {
    // Any failure, including a wrong response type from the cast below or a failed sign-in task,
    // ends up in onFailure rather than propagating.
    try {
        Log.d("google_try : ","try")
        val result = credentialRequester.requestCredential(activity, request)
        val response = result as CredentialResponse
        val credential = c_2.h(response.credential.data as Bundle)

        // The null second argument means only the ID token is used, with no access token.
        val firebaseCredential = GoogleAuthProvider.getCredential(credential.idToken, null)

        val task = activity.firebaseAuth.signInWithCredential(firebaseCredential)
        val firebaseResult = task.await()
        // Both callbacks are run on the main dispatcher.
        withContext(Dispatchers.Main) {
            GoogleSignInSuccessCoroutine(firebaseResult, onSuccess, onFailure)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            GoogleSignInErrorCoroutine(e, onFailure)
        }
    }
}
