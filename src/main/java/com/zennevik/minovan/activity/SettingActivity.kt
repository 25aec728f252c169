/*
 * Builds the settings screen: it inflates the layout, checks that every view the binding needs is
 * present, shows either the signed-in or the signed-out section based on the stored user id and
 * key, and attaches a click listener to each row and button. Most rows share one listener class
 * that takes this activity plus an index. The user rows instead get the user values through Ref
 * holders, so several listeners see the same objects. The Google sign-in client field is set
 * before any listener is attached. A banner ad loads after a delay in a background job that
 * onDestroy cancels.
 */
package com.zennevik.minovan.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.databinding.SettingBinding
import app.callbacks.DelegatingClickListener
import app.callbacks2.PersonStore
import app.callbacks3.ActivityCallback
import app.callbacks3.ClickHandler
import app.callbacks3.MultiClickListener
import app.callbacks3.SettingClickListener
import app.helpers.EdgeToEdgeHelper
import helpers.ViewBindingHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zennevik.minovan.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingBinding
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Keeps the delayed banner job so onDestroy can cancel it; it stays null until onCreate
     * launches the job.
     */
    private var bannerJob: Job? = null

    // Initialized on first access
    val lazyValue = lazy(ActivityCallback(this, 2))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above the activity draws edge-to-edge; older versions get the slide-in
        // transition through the deprecated call instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EdgeToEdgeHelper.enableEdgeToEdge(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Inflated with no parent and not attached, so a missing child view throws before anything
        // is shown; setContentView attaches the view only after every check has passed.
        val view = layoutInflater.inflate(2131493175, null, false)

        // Looks up a child view the layout must contain and fails the way generated view bindings do
        fun requireView(id: Int): View =
            ViewBindingHelper.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views without a binding field are only checked for presence, right after the view before them
        binding = SettingBinding(
            view as RelativeLayout,
            requireView(2131296310) as LinearLayout,
            (requireView(2131296407) as ImageButton).also { requireView(2131296511) },
            (requireView(2131296512) as RelativeLayout).also { requireView(2131296546) },
            requireView(2131296548) as RelativeLayout,
            requireView(2131296603) as LinearLayout,
            requireView(2131296609) as RelativeLayout,
            (requireView(2131296652) as ImageView).also { requireView(2131296654) },
            requireView(2131296655) as RelativeLayout,
            requireView(2131296802) as ImageView,
            (requireView(2131296835) as RelativeLayout).also { requireView(2131296839) },
            requireView(2131296840) as FrameLayout,
            (requireView(2131296843) as RelativeLayout).also { requireView(2131296844) },
            (requireView(2131296845) as RelativeLayout).also { requireView(2131297092) },
            (requireView(2131297093) as RelativeLayout).also {
                requireView(2131297216)
                requireView(2131297235)
            },
            (requireView(2131297236) as RelativeLayout).also { requireView(2131297250) },
            requireView(2131297251),
            (requireView(2131297252) as RelativeLayout).also { requireView(2131297317) },
            (requireView(2131297323) as RelativeLayout).also {
                requireView(2131297369)
                requireView(2131297409)
            },
            requireView(2131297410) as RelativeLayout,
            requireView(2131297500) as ImageView
        )
        setContentView(view)

        // Adds a request for an ID token for the configured web client id and for the user's email
        // on top of the default sign-in options.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Held in refs so the click listeners share the same values
        val userId = Ref.ObjectRef<String>()
        userId.element = PersonStore.getPrefsManager().getUserId()
        val userKey = Ref.ObjectRef<String>()
        userKey.element = PersonStore.getPrefsManager().getUserKey()
        val userType = Ref.ObjectRef<String>()
        val prefs = PersonStore.getPrefsManager()
        // A missing user type falls back to the empty string, and toString turns the nullable
        // result into a non-null String.
        userType.element = prefs.preferences.getString(prefs.userTypeKey, "").toString()

        // Both values must be non-empty to count as signed in; for example, id "abc" with an empty
        // key still shows the signed-out section.
        if (userId.element.isNotEmpty() && userKey.element.isNotEmpty()) {
            binding.signedOutLayout.visibility = View.GONE
            binding.signedInLayout.visibility = View.VISIBLE
        } else {
            binding.signedOutLayout.visibility = View.VISIBLE
            binding.signedInLayout.visibility = View.GONE
        }
        // The signed-out row opens the login screen as from inside the app ("status"), so leaving it
        // comes back here.
        binding.signedOutLayout.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java).putExtra("status", true))
        }

        // GlobalScope is not tied to the activity lifecycle, so the job is kept for cancellation.
        // The delay waits 1500 ms off the main thread, then the ad load switches to Main because
        // it works with views.
        bannerJob = GlobalScope.launch {
            delay(1500)

            withContext(Dispatchers.Main) {
                AdManager.loadBannerAd(this@SettingActivity, binding.adContainer, MainActivity.showAds)
            }

        }

        // Set OnClickListener for userRow
        binding.userRow.setOnClickListener(
            MultiClickListener(this, userId, userKey, userType, 1)
        )
        // The sign-out listener receives the user type, and the account listener below gets the id
        // and key refs, so the values read above are passed to each of them.
        binding.signOutRow.setOnClickListener(
            DelegatingClickListener(2, userType, this)
        )
        binding.accountRow.setOnClickListener(
            ClickHandler(userId, userKey, this, 1)
        )
        // Each of these rows and buttons gets a distinct index from 0 to 12, and
        // SettingClickListener uses that index to choose its action.
        binding.languageRow.setOnClickListener(
            SettingClickListener(this, 0)
        )
        binding.closeButton.setOnClickListener(
            SettingClickListener(this, 1)
        )
        binding.privacyRow.setOnClickListener(
            SettingClickListener(this, 2)
        )
        binding.termsRow.setOnClickListener(
            SettingClickListener(this, 3)
        )
        binding.rateRow.setOnClickListener(
            SettingClickListener(this, 4)
        )
        binding.feedbackRow.setOnClickListener(
            SettingClickListener(this, 5)
        )
        binding.shareRow.setOnClickListener(
            SettingClickListener(this, 6)
        )
        binding.helpRow.setOnClickListener(
            SettingClickListener(this, 7)
        )
        binding.premiumRow.setOnClickListener(
            SettingClickListener(this, 8)
        )
        binding.historyRow.setOnClickListener(
            SettingClickListener(this, 9)
        )
        binding.backButton.setOnClickListener(
            SettingClickListener(this, 10)
        )
        binding.moreButton.setOnClickListener(
            SettingClickListener(this, 11)
        )
        binding.logoImage.setOnClickListener(
            SettingClickListener(this, 12)
        )

    }

    override fun onDestroy() {
        // Cancelling before super stops a job still in its delay from later loading an ad into the
        // container of a destroyed activity, because delay and withContext both stop on
        // cancellation.
        bannerJob?.cancel()
        super.onDestroy()
    }

    companion object {
        const val defaultValue = 0
    }
}
