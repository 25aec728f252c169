/* Stand-in for the device's Credential Manager service with Google Play services' Google-account provider (neither can run here): only the members this app calls. */
package googleid;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PrepareGetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The device has one Google account, the test account below, and the user picks it: a request with a
 * {@link GoogleIdTokenOption} is answered with a Google ID-token credential for that account (an
 * unsigned token whose claims name the account, the requesting client id and the request's nonce).
 * A request without that option finds no credential.
 */
public class DeviceCredentialManager implements CredentialManager {
    public static final String TEST_ACCOUNT_EMAIL = "test.user@example.com";
    public static final String TEST_ACCOUNT_NAME = "Test User";
    private static final String KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";

    public DeviceCredentialManager(Context context) {
    }

    @Override
    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The cancellation signal is ignored here, and the credential is chosen at once with no
        // account picker; the real Credential Manager shows its selector UI and lets the signal
        // cancel the request.
        for (CredentialOption option : request.getCredentialOptions()) {
            if (GoogleIdTokenOption.TYPE.equals(option.getType())) {
                Bundle data = new Bundle();
                data.putString(KEY + "ID", TEST_ACCOUNT_EMAIL);
                data.putString(KEY + "DISPLAY_NAME", TEST_ACCOUNT_NAME);
                data.putString(KEY + "ID_TOKEN", idToken(option.getRequestData()));
                executor.execute(() -> callback.onResult(new GetCredentialResponse(new CustomCredential(GoogleIdTokenOption.TYPE, data))));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No credential of the requested types")));
    }

    private static String idToken(Bundle option) {
        try {
            // Unlike a real Google ID token, these claims have no iat or exp time, and sub is a
            // UUID derived from the email rather than the account's Google id.
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", option.getString(KEY + "SERVER_CLIENT_ID"))
                    .put("sub", UUID.nameUUIDFromBytes(TEST_ACCOUNT_EMAIL.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("email", TEST_ACCOUNT_EMAIL)
                    .put("name", TEST_ACCOUNT_NAME)
                    .put("nonce", option.getString(KEY + "NONCE"));
            return part("{\"alg\":\"none\"}") + "." + part(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * This method and the four after it only throw here, while the real Credential Manager carries
     * out each of these requests.
     */
    @Override
    public void getCredentialAsync(Context context, PrepareGetCredentialResponse.PendingGetCredentialHandle pendingHandle,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        throw new UnsupportedOperationException("Not used by this app");
    }

    @Override
    public void prepareGetCredentialAsync(GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException> callback) {
        throw new UnsupportedOperationException("Not used by this app");
    }

    @Override
    public void createCredentialAsync(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        throw new UnsupportedOperationException("Not used by this app");
    }

    @Override
    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        throw new UnsupportedOperationException("Not used by this app");
    }

    @Override
    public PendingIntent createSettingsPendingIntent() {
        throw new UnsupportedOperationException("Not used by this app");
    }
}
