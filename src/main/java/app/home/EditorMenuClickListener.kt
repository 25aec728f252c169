/*
 * Routes a tap on one of the sticker editor's menu options to the matching screen or system
 * picker, choosing the branch from the type the listener was built with. Every branch records the
 * option name through the host's logTappedOption. Most branches then start an activity that
 * receives the host's isAnimated and identifier, all except the AI prompt screen. The gallery and
 * camera branches instead go through launchers the host must already hold. Types 2 and 6 both open
 * the emoji screen, and any type outside 0 to 6 falls through to the text screen.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.ads.AppOpenAdManager
import com.zennevik.minovan.activity.PromptAIActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.activity.TextBackgroundActivity

/**
 * host supplies the logging, the extras, the dialog and the launchers, and type is fixed at
 * construction, so one instance serves one menu item.
 */
class EditorMenuClickListener(
    val host: StickerOptionsFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                host.logTappedOption("gif")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        TenorActivity::class.java
                    ).also {
                        // The receiving activity gets isAnimated and identifier under these keys,
                        // and every branch that passes extras uses the same two keys.
                        it.putExtra("isAnimated", host.isAnimated)
                        it.putExtra("identifier", host.identifier)
                    }
                )
            }

            1 -> {
                host.logTappedOption("text")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        TextBackgroundActivity::class.java
                    ).also {
                        it.putExtra("isAnimated", host.isAnimated)
                        it.putExtra("identifier", host.identifier)
                    }
                )
            }

            2 -> {
                host.logTappedOption("emoji")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        EmojiActivity::class.java
                    ).also {
                        it.putExtra("isAnimated", host.isAnimated)
                        it.putExtra("identifier", host.identifier)
                    }
                )
            }

            3 -> {
                // AppOpenAdManager.isEnabled is cleared only in the gallery and camera branches,
                // and the other branches leave it unchanged.
                AppOpenAdManager.isEnabled = false
                host.logTappedOption("gallery")
                // dialog must be non-null here or the !! throws before any picker opens; the
                // dialog is shown before the picker launches.
                host.dialog!!.show()

				// The check isAnimated != true sends both false and null to the image-only picker,
				// so only an explicit true asks for videos, through a separate launcher.
				if (host.isAnimated != true) {
                    host.documentPickerLauncher!!.launch(
					    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else {
                    host.fileSelectLauncher!!.launch(
					    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                }
            }

            4 -> {
                host.logTappedOption("camera")
                AppOpenAdManager.isEnabled = false

				// 0 is PackageManager.PERMISSION_GRANTED, so any other result launches
				// pickImageLauncher with the camera permission name, and only an already granted
				// permission calls launchCamera directly.
				if (ContextCompat.checkSelfPermission(host.requireActivity(), "android.permission.CAMERA") != 0) {
                    host.pickImageLauncher!!.launch(
					    "android.permission.CAMERA"
                    )
                } else {
                    host.launchCamera()
                }
            }

            5 -> {
                host.logTappedOption("ai_sticker")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        PromptAIActivity::class.java
                    )
                )
            }

            // Opens the same screen, with the same extras and log name, as type 2.
            6 -> {
                host.logTappedOption("emoji")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        EmojiActivity::class.java
                    ).also {
                        it.putExtra("isAnimated", host.isAnimated)
                        it.putExtra("identifier", host.identifier)
                    }
                )
            }

            else -> {
                host.logTappedOption("text")
                host.startActivity(
                    Intent(
                        host.requireActivity(),
                        TextBackgroundActivity::class.java
                    ).also {
                        it.putExtra("isAnimated", host.isAnimated)
                        it.putExtra("identifier", host.identifier)
                    }
                )
            }
        }
        return
    }
}
