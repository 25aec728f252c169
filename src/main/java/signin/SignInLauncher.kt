package signin

import androidx.credentials.CredentialManager
import app.callbacks.DelegatingClickListener
import com.zennevik.minovan.activity.LoginActivity
import googleid.DeviceCredentialManager

/**
 * LoginActivity's Google sign-in: a Credential Manager request for a Google ID token, then the
 * Firebase sign-in and registration.php (DelegatingClickListener opcode 1 with this client). The
 * device's credential service can't run here, so its stand-in answers (see README, Stand-ins).
 */
class SignInLauncher(private val activity: LoginActivity) {
    private val credentialClient: CredentialManager = DeviceCredentialManager(activity)

    fun signIn() {
        DelegatingClickListener(1, activity, credentialClient).onClick(null)
    }
}
