/*
 * Builds the sign-in screen. It records a first-run flag, initializes Firebase and wires buttons
 * that skip to MainActivity, start the sign-in launcher, or open the register and forgot-password
 * screens. The binding is inflated before setContentView, and firebaseAuth and loadingDialog are
 * set before any listener can run.
 */
package com.zennevik.minovan.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AuthBinding
import com.zennevik.minovan.R
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import app.dialogs.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import signin.SignInLauncher

@Suppress("SameParameterValue")
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: AuthBinding
    lateinit var firebaseAuth: FirebaseAuth
    lateinit var loadingDialog: LoadingDialog
    var openedFromApp = false
    val coroutineScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthBinding.inflateLogin(layoutInflater)
        setContentView(binding.first as ConstraintLayout)

        val sharedPref = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        // The flag is written as true on every creation, not only the first; apply writes it to
        // disk asynchronously.
        sharedPref.edit().putBoolean("isFirstRun", true).apply()

        // FirebaseApp is initialized before FirebaseAuth.getInstance below, which needs a default
        // app to exist.
        FirebaseApp.initializeApp(this)

        firebaseAuth = FirebaseAuth.getInstance()
        loadingDialog = LoadingDialog(this@LoginActivity, "Please wait...")

        // openedFromApp is false when the launching intent does not carry the "status" extra.
        openedFromApp = intent.getBooleanExtra("status", false)

        (binding.third as ImageButton).setOnClickListener {
            // Continuing without signing in replaces this screen with MainActivity; finish removes
            // login from the back stack.
            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
            finish()
        }

        // Created once per activity instance during onCreate.
        val launcher = SignInLauncher(this@LoginActivity)

        (binding.second as RelativeLayout).setOnClickListener {
            // Each click calls signIn on the same launcher.
            launcher.signIn()
        }

        // E-mail accounts: register one, or ask for a password reset mail.
        findViewById<View>(R.id.register_entry).setOnClickListener {
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
        }
        findViewById<View>(R.id.forgot_entry).setOnClickListener {
            startActivity(Intent(this@LoginActivity, ForgotActivity::class.java))
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
