/*
 * Runs as a two-step completion chain for EmojiListFragment. Kind 0 takes a shape URL and launches
 * ShareAction in the fragment's lifecycle scope, with a file name that depends on isAnimated and a
 * kind 1 instance as its result handler. Kind 1 takes a Boolean, closes the loading dialog and
 * opens EditorActivity only on true.
 */
package app.editor2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.callbacks2.launchInScope
import app.callbacks3.ActivityCallback
import app.tasks.ShareAction
import com.zennevik.minovan.editor.EditorActivity

class DownloadCallback(private val owner: EmojiListFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val shapeUrl = value as String
                launchInScope(
                    owner.lifecycleScope,
                    ActivityCallback(owner, 9),
                    ShareAction(
                        owner,
                        shapeUrl,
                        if (owner.isAnimated) "custom.gif" else "custom.png",
                        1
                    ),
                    DownloadCallback(owner, 1)
                )
            }
            else -> {
                // Any value other than a Boolean throws here.
                val result = value as Boolean
                // The dialog closes whether the step succeeded or failed.
                owner.dialog.dismiss()
                if (result) {
                    val intent = Intent(owner.context, EditorActivity::class.java)
                    intent.putExtra("isAnimated", owner.isAnimated)
                    // The editor receives the same flags that the fragment read from its
                    // arguments.
                    intent.putExtra("identifier", owner.identifier)
                    owner.startActivity(intent)
                }
            }
        }
    }
}
