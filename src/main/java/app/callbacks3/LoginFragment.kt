/*
 * Hosts the sign-in screen: it inflates the view binding, picks a navigator from its host, and on
 * view creation sets up Firebase Auth and a loading dialog before wiring two click listeners. The
 * public lateinit fields are filled at different lifecycle steps. Anything handed this fragment,
 * such as the listeners, can only read them safely after onViewCreated has run.
 */
package app.callbacks3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ActivityBinding
import app.dialogs.LoadingDialog
import app.databinding.ActivityTemplateBinding
import com.google.firebase.FirebaseApp
import android.content.Intent
import com.zennevik.minovan.activity.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoginFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is set here, before onViewCreated, which then reads binding.button and
        // binding.layout.
        binding = ActivityBinding.inflate(inflater)
        return binding.root
    }

    lateinit var binding: ActivityBinding
    lateinit var firebaseAuth:FirebaseAuth
    lateinit var progressDialog: LoadingDialog
    lateinit var navigator: LoginNavigator
    /**
     * Coroutine scope on the IO dispatcher for background work started on this fragment's behalf.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * A host that is a LoginNavigator navigates; any other host goes back with its own back
     * handling, and to MainActivity (cleared to the top) after a sign-in.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? LoginNavigator ?: object : LoginNavigator {
            @Suppress("DEPRECATION")
            override fun navigateBack() = requireActivity().onBackPressed()

            override fun goToMain() = startActivity(
                Intent(requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes isFirstRun = true to the PREFERENCE file on every view creation, which overwrites
        // any earlier value.
        requireActivity().getSharedPreferences("PREFERENCE",Context.MODE_PRIVATE).edit().putBoolean("isFirstRun",true).apply()
        // Firebase must be initialized before FirebaseAuth.getInstance() on the next line, because
        // that call looks up the default app.
        FirebaseApp.initializeApp(requireActivity())
        firebaseAuth = FirebaseAuth.getInstance()
        progressDialog = LoadingDialog(requireActivity(), "Please wait...")

        // The button and the layout each get their own AuthClickListener, and the two are told
        // apart only by the second argument, 0 or 1.
        binding.button.setOnClickListener(AuthClickListener(this, 0))

        binding.layout.setOnClickListener(AuthClickListener(this, 1))

    }


}
