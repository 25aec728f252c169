/*
 * Reads the sticker kind (isAnimated) and target pack identifier from the launching intent and
 * passes both, unchanged, as arguments to the text background list fragment it places in
 * text_background_container.
 */
package com.zennevik.minovan.editor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.callbacks.ClickDispatcher
import app.callbacks2.addActivity
import app.databinding.TextBackgroundBinding
import app.dialogs.LoadingDialog
import app.editor2.TextBackgroundFragment
import com.zennevik.minovan.R

/** Text stickers: hosts the text background list (TextBackgroundFragment, sticker_text_list.php). */
class TextBackgroundActivity : AppCompatActivity() {
    lateinit var binding: TextBackgroundBinding
    lateinit var dialog: LoadingDialog
    var isAnimated = false
    var identifier: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        isAnimated = intent.getBooleanExtra("isAnimated", false)
        // Null when the intent carries no identifier extra; that null is passed on to the fragment
        // as is.
        identifier = intent.getStringExtra("identifier")
        dialog = LoadingDialog(this, "Please wait...")
        binding.backButton.setOnClickListener(ClickDispatcher(this, 12))

        // Only on a first start: after recreation the fragment manager restores the fragment
        // already in the container, with its arguments, and replacing it again would throw away
        // that restored instance.
        if (savedInstanceState == null) {
            val list = TextBackgroundFragment()
            list.arguments = bundleOf("isAnimated" to isAnimated, "identifier" to identifier)
            supportFragmentManager.beginTransaction().replace(R.id.text_background_container, list).commit()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
