/*
 * Handles clicks on the login screen: id 0 navigates back, and any other id builds a credential
 * request and launches the Google sign-in in the fragment's scope. The request holds one option
 * made from a server client id string resource and a hex SHA-256 digest of a generated string.
 * Success and failure are reported through a LoginCallbacks and a ResultCallback created for each
 * click.
 */
package app.callbacks3

import android.view.View
import androidx.credentials.CredentialManager
import com.zennevik.minovan.R
import androidx.credentials.GetCredentialRequest
import kotlinx.coroutines.launch
import googleid.GoogleIdTokenOption as IdTokenOption
import util.FileNameUtils
import java.security.MessageDigest

class AuthClickListener(private val fragment: LoginFragment, private val id: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            // The !! throws if the fragment has no navigator.
            0 -> fragment.navigator!!.navigateBack()
            else -> {
                val activity = fragment.requireActivity()
                val onLoginSuccess = LoginCallbacks(fragment, 0)
                val onFail = ResultCallback(2)
                val credentialProvider = CredentialManager.create(fragment.requireActivity())

                val randomStringToHash = FileNameUtils.generate("toString(...)")

                val digest = MessageDigest.getInstance("SHA-256")
                val hashBytes = digest.digest(randomStringToHash.toByteArray())
                // Each of the 32 digest bytes becomes two lowercase hex digits, so the string is
                // always 64 characters long.
                val hashString = hashBytes.fold("") { str, it -> str + "%02x".format(it) }

                val serverClientId = activity.getString(R.string.w_c_id)
                // An empty resource fails here with IllegalArgumentException before any request is
                // made.
                require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
                val unsignedIdOption = IdTokenOption(
                    serverClientId,
                    hashString
                )

                val credentialOptions = ArrayList<IdTokenOption>()
                credentialOptions.add(unsignedIdOption)
                val credentialRequest = GetCredentialRequest(credentialOptions.toList())

                fragment.scope.launch {
                    SignInWithGoogleCoroutine(
                        credentialProvider,
                        activity,
                        credentialRequest,
                        fragment,
                        onLoginSuccess,
                        onFail
                    ).run()
                }
            }
        }
    }
}
