/* Stand-in for Google Identity's GetGoogleIdOption (com.google.android.libraries.identity.googleid, not served here), under the name this app gives it: only the members this app calls. */
package googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

/** A Credential Manager option asking for a Google ID token for serverClientId, bound to nonce. */
public class GoogleIdTokenOption extends GetCustomCredentialOption {
    public static final String TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    public GoogleIdTokenOption(String serverClientId, String nonce) {
        super(TYPE, data(serverClientId, nonce), data(serverClientId, nonce), false);
    }

    private static Bundle data(String serverClientId, String nonce) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId);
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce);
        return bundle;
    }
}
