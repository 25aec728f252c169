/*
 * Shows a FavouriteFragment full-screen with its header turned off, opening with a fade or
 * platform transition and closing from a back button. onCreate sets the transition, inflates and
 * sets the layout, then commits the fragment and wires the button. startFragment must run after
 * setContentView because its replace targets a frame inside that layout.
 */
package com.zennevik.minovan.activity

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import billing.AppComponent as BillingManager
import com.zennevik.minovan.R
import databinding.ActivityFavouriteBinding
import app.dialogs.LoadingDialog
import app.favourite.FavouriteFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.transitions.ActivityCallback

class FavouriteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFavouriteBinding
    /**
     * Built only on first access, so the billing component is not created unless something reads
     * this property.
     */
    val billingManager by lazy { BillingManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 34 the open transition goes through ActivityCallback. Older versions use the
        // deprecated overridePendingTransition with the fade animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityCallback.overrideOpenTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        binding = ActivityFavouriteBinding.inflate(layoutInflater)
        setContentView(binding.root)



        LoadingDialog(this@FavouriteActivity, "Please wait...")



        GlobalScope.launch {
            delay(250)
        }

        LoadingDialog(this@FavouriteActivity, "Generating Sticker")
        startFragment()

        // The back button only finishes the activity, returning to whatever started it.
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun startFragment() {

        // Passes isShowHeader as false in the fragment's arguments, which are saved with the
        // fragment's state and survive recreation.
        val fragment = FavouriteFragment().apply {
            arguments = Bundle().apply {
                val fav = false
                putBoolean("isShowHeader", fav)
            }
        }

        supportFragmentManager.commit {
            // 2131296359 is the frame that hosts the fragment in this layout
            replace(2131296359, fragment)
            // Keeps this transaction off the back stack, so pressing back leaves the activity
            // instead of undoing the replace.
            disallowAddToBackStack()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
