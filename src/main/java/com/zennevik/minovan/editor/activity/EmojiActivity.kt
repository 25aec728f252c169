package com.zennevik.minovan.editor.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiTypeAdapter
import app.callbacks2.addActivity
import app.callbacks2.launchInScope
import app.callbacks3.ActivityCallback
import app.databinding.EmojiBinding
import app.dialogs.LoadingDialog
import app.editor2.EmojiListFragment
import app.utils.BitmapSaver
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.model.EmojiCategory
import com.zennevik.minovan.editor.model.EmojiViewModel

/**
 * Emoji and shapes as sticker starts: the shape list (EmojiListFragment, shapes_category_list.php)
 * above a strip of emoji (emoji_list.php). A tapped emoji is downloaded as the sticker image and
 * opened in the editor; "Create emoji" opens the face maker (CreateEmojiActivity).
 */
class EmojiActivity : AppCompatActivity() {
    lateinit var binding: EmojiBinding
    lateinit var dialog: LoadingDialog
    var isAnimated = false
    var identifier: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        isAnimated = intent.getBooleanExtra("isAnimated", false)
        identifier = intent.getStringExtra("identifier")
        dialog = LoadingDialog(this, "Please wait...")

        if (savedInstanceState == null) {
            val shapes = EmojiListFragment()
            shapes.arguments = bundleOf("isAnimated" to isAnimated, "identifier" to identifier)
            supportFragmentManager.beginTransaction().replace(R.id.emoji_container, shapes).commit()
        }
        binding.createEmoji.setOnClickListener {
            startActivity(Intent(this, CreateEmojiActivity::class.java).putExtra("isAnimated", isAnimated).putExtra("identifier", identifier))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ViewModelProvider(this).get(EmojiViewModel::class.java).emojiModels.observe(this) { emoji ->
            val items = emoji.map { EmojiCategory(it.image_url, it.image_url) }
            binding.recyclerView.adapter = MultiTypeAdapter(this, items, { url: Any? -> pickEmoji(url as String) })
        }
    }

    /** Downloads the emoji as the sticker image, then opens the editor. */
    fun pickEmoji(url: String) {
        val name = if (isAnimated) "custom.gif" else "custom.png"
        launchInScope(lifecycleScope, ActivityCallback(this, 6), {
            BitmapSaver.downloadFile(applicationContext, url, "temp_files/$name")
        }, { saved ->
            dialog.dismiss()
            if (saved == true) {
                val intent = Intent(applicationContext, EditorActivity::class.java)
                intent.putExtra("isAnimated", isAnimated)
                intent.putExtra("identifier", identifier)
                startActivity(intent)
            }
        })
    }

    companion object {
        const val defaultValue = 0
        const val DEFAULT_ZERO = 0
    }
}
