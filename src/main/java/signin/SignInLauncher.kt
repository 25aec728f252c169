package signin

import androidx.credentials.CredentialManager
import app.callbacks.DelegatingClickListener
import com.zennevik.minovan.activity.LoginActivity

/**
 * LoginActivity's Google sign-in: a Credential Manager request for a Google ID token, then the
 * Firebase sign-in and registration.php (DelegatingClickListener opcode 1 with this client).
 */
class SignInLauncher(private val activity: LoginActivity) {
    private val credentialClient = CredentialManager.create(activity)

    fun signIn() {
        DelegatingClickListener(1, activity, credentialClient).onClick(null)
    }
}
