/*
 * Hosts a MyPacksFragment full-screen and passes it the launch intent's flags and sticker path.
 * Back presses open a confirmation dialog instead of leaving directly. On creation the activity
 * registers itself through addActivity and reloads the shared PersonStore before the fragment is
 * built, so the fragment is created after the store has been refreshed.
 */
package com.zennevik.minovan.activity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.zennevik.minovan.R
import databinding.FavouriteBinding
import app.callbacks3.DialogActionListener
import app.callbacks3.DismissDialogListener
import app.sticker.ui3.MyPacksFragment
import app.transitions.ActivityCallback
import app.callbacks2.addActivity
import app.callbacks2.PersonStore

class StickerSelectActivity : AppCompatActivity() {

    lateinit var binding: FavouriteBinding

    /**
     * Back presses never run the default back handling here; they always open the confirmation
     * dialog, and its button listeners decide what happens next.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    fun showExitDialog() {
        // The dialog is not cancelable, so touching outside it or pressing back does not close it;
        // only its Yes or No button does.
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(R.string.discard_message))

            .setBackground(ColorDrawable(Color.parseColor("#FEFEFA")))

            .setPositiveButton(getString(R.string.yes), DialogActionListener(this, 0))

            .setNegativeButton(
                getString(R.string.no),
                DismissDialogListener(1)
            )

            .setCancelable(false)

            .create()
            .show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 14 (API 34) and newer the activity applies edge-to-edge layout; on older
        // versions it plays the slide-in/slide-out transition instead, never both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityCallback.applyEdgeToEdge(this)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        binding = FavouriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        // reset runs before load, in that order, so the fragment created below starts from a
        // freshly loaded store.
        PersonStore.instance.reset()
        PersonStore.instance.load()
        val bundle = Bundle().apply {
            // "isSave" is always true here, while the other flags copy the intent extras and
            // default to false when absent; "sticker_path" may be null if the caller did not
            // supply it.
            putBoolean("isSave", true)
            putBoolean("isAnimated", intent.getBooleanExtra("isAnimated", false))
            putBoolean(
                "isStickerToOtherPack",
                intent.getBooleanExtra("isStickerToOtherPack", false)
            )
            putBoolean(
                "isFavouriteIconShow",
                intent.getBooleanExtra("isFavouriteIconShow", false)
            )
            putString("sticker_path", intent.getStringExtra("sticker_path"))
        }
        val favouritesFragment = MyPacksFragment()
        favouritesFragment.arguments = bundle
        // allowStateLoss = false makes the commit throw if the activity state has already been
        // saved; the replace is also recorded on the fragment back stack.
        supportFragmentManager.commit(allowStateLoss = false) {
            replace(R.id.main_container_favourite, favouritesFragment)
            addToBackStack(null)
        }
        // The store button finishes the activity directly and skips the confirmation dialog shown
        // for back presses.
        binding.btnToStickerStore.setOnClickListener {
            finish()
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
