package com.zennevik.minovan.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import app.utils.BitmapSaver
import com.bumptech.glide.Glide
import com.zennevik.minovan.R
import com.zennevik.minovan.editor.EditorActivity

/**
 * Shows the face sticker of extra "sticker_id" (get_face_sticker_status.php) at full size; edit
 * downloads it into temp_files/custom.png and opens the sticker editor on it.
 */
class FacePreviewActivity : AppCompatActivity() {
    var outputUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_preview)
        val message = findViewById<TextView>(R.id.facePreviewMessage)
        val image = findViewById<ImageView>(R.id.facePreviewImage)
        findViewById<ImageView>(R.id.facePreviewBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.facePreviewEdit).setOnClickListener { edit() }

        val stickerId = intent.getStringExtra("sticker_id").toString()
        subscribeWithShortRetry(this, ApiClient.api.getBrataTroStatus(stickerId), { reply ->
            message.text = reply.message
            outputUrl = reply.face_sticker.output_image
            if (outputUrl.isNotEmpty() && !isDestroyed) Glide.with(this).load(outputUrl).into(image)
        }, {}, {})
    }

    private fun edit() {
        if (outputUrl.isEmpty()) {
            Toast.makeText(this, "The face sticker is not ready yet", Toast.LENGTH_SHORT).show()
            return
        }
        val url = outputUrl
        Thread {
            val ok = BitmapSaver.downloadFile(applicationContext, url, "temp_files/custom.png")
            runOnUiThread {
                if (ok) startActivity(Intent(this, EditorActivity::class.java).putExtra("isAnimated", false))
                else Toast.makeText(this, "Download failed, please try again", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
