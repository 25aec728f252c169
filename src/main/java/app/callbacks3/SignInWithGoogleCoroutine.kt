/*
 * Runs Google sign-in in one suspend call. It asks the Credential Manager for a credential and
 * turns the token from its data bundle into a Firebase credential. It then signs in with the
 * fragment's FirebaseAuth and hands the result to the success path on the main dispatcher. Any
 * exception from these steps, including a failed cast, goes to the error path instead, also on the
 * main dispatcher.
 */
package app.callbacks3

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetCredentialRequest
import com.facebook.imagepipeline.nativecode.c_2
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class SignInWithGoogleCoroutine(

    private val helper: CredentialManager,

    private val activity: FragmentActivity,

    private val request: GetCredentialRequest,

    private val fragment: LoginFragment,
    private val successHandler: LoginCallbacks,
    private val errorHandler: ResultCallback
){

    suspend fun run(){

        try {

            Log.d("google_try : ","try")

            // Suspends until the user finishes or dismisses the credential prompt shown over the
            // activity; a dismissal ends up in the catch below.
            val result = helper.getCredential(
                activity,
                request
            )

            val bundle = (result as GetCredentialResponse).credential.data as Bundle

            // The token read from the credential data becomes the Firebase ID token
            val idToken = c_2.h(bundle).b

            // Only an ID token is passed; the access token is null.
            val credential = GoogleAuthProvider.getCredential(idToken, null)

            // fragment.firebaseAuth must already be set by onViewCreated, otherwise this throws
            // and goes to the error path.
            val authResult = fragment.firebaseAuth
                .signInWithCredential(credential)
                .await()

            withContext(Dispatchers.Main){
                AuthResultSuccessCoroutine(authResult,successHandler,errorHandler).run()
            }

        }

        catch(e:Exception){
            withContext(Dispatchers.Main){
                AuthResultErrorCoroutine(e,errorHandler).run()
            }
        }

    }
}
