/*
 * Shows a PromptFragment with a banner ad and a back button. On back, it returns to MainActivity
 * when nothing else lies beneath it in the task. onCreate inflates the layout, checks each
 * required child view and packs four of them into a BindingHolder, throwing if one is missing.
 * Only after that does it load the banner and commit the fragment into the frame.
 */
package com.zennevik.minovan.activity

import app.ads.AdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import billing.AppComponent as BillingManager
import app.dialogs.LoadingDialog
import holder.BindingHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.zaltavik.PromptFragment

class PromptAIActivity : AppCompatActivity() {

    private lateinit var binding: BindingHolder

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built lazily on first access.
     */
    val billingManager by lazy { BillingManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492892, null, false)
        // missingId advances before each lookup, so the exception at the end names the first view
        // that was not found.
        var missingId = 2131296342
        val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131296342)
        if (adContainer != null) {
            missingId = 2131296359
            val fragmentFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131296359)
            if (fragmentFrame != null) {
                missingId = 2131296407
                val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296407)
                if (backButton != null) {
                    missingId = 2131296713
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131296713) != null) {
                        missingId = 2131297471
                        if (ViewBindings.findChildViewById<TextView>(view, 2131297471) != null) {
                            val root = view as ConstraintLayout
                            // Below, the holder's second is cast to LinearLayout for the banner
                            // and its fourth to ImageButton for the back click; a view of another
                            // type there throws ClassCastException.
                            binding = BindingHolder(root, adContainer, fragmentFrame, backButton, 11)
                            setContentView(root)


                            LoadingDialog(this@PromptAIActivity, "Please wait...")

                            // MainActivity.showAds is the shared companion flag, so the banner
                            // follows whatever value was last set there.
                            AdManager.loadBannerAd(this@PromptAIActivity, binding.second as LinearLayout, MainActivity.showAds)

                            GlobalScope.launch {
                                delay(250)
                            }

                            LoadingDialog(this@PromptAIActivity, "Generating Sticker")

                            // startFragment runs after setContentView because its replace targets
                            // a frame inside this layout.
                            startFragment()

                            (binding.fourth as ImageButton).setOnClickListener {
                                finish()
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun startFragment() {


        // Passes isShowNativeAds as false in the fragment's arguments.
        val fragment = PromptFragment().apply {
            arguments = Bundle().apply {
                val shouldShowAds = false
                putBoolean("isShowNativeAds", shouldShowAds)
            }
        }

        supportFragmentManager.commit {
            // 2131296359 is the frame that hosts the fragment in this layout
            replace(2131296359, fragment)
            disallowAddToBackStack()

        }
    }

    /**
     * If other activities lie below in the task, back behaves normally. If this is the task root,
     * it opens MainActivity and finishes, so back does not leave the app.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()

            return
        } else {
            startActivity(Intent(this@PromptAIActivity, MainActivity::class.java))
            finish()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
