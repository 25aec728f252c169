package com.zennevik.minovan.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.callbacks3.RegisterClickHandler
import app.dialogs.LoadingDialog
import com.google.firebase.auth.FirebaseAuth
import databinding.ActivityRegisterBinding

/**
 * Register with e-mail and password: RegisterClickHandler creates the Firebase account, and on
 * success app.callbacks.TaskDispatcher (7) registers the user with registration.php, whose reply
 * RegistrationResultHandler stores before MainActivity opens. Back closes the screen; the login
 * text opens LoginActivity.
 */
class RegisterActivity : AppCompatActivity() {

    lateinit var binding: ActivityRegisterBinding
    lateinit var dialog: LoadingDialog
    lateinit var firebaseAuth: FirebaseAuth

    companion object {
        // Read by the callbacks only to have this class initialized
        const val DEFAULT_STATUS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAuth = FirebaseAuth.getInstance()
        dialog = LoadingDialog(this, "Please wait...")
        binding.backButton.setOnClickListener(RegisterClickHandler(this, 0))
        binding.registerButton.setOnClickListener(RegisterClickHandler(this, 1))
        binding.loginText.setOnClickListener(RegisterClickHandler(this, 2))
    }
}
