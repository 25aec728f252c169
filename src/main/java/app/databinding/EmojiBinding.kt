/*
 * Finds the emoji screen's container, list and create button once, when built from an inflated
 * tree; inflate passes no parent.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zennevik.minovan.R

/** Hand-written view binding for res/layout/activity_emoji.xml (EmojiActivity). */
class EmojiBinding(val root: View) {
    /**
     * The non-null property types make construction throw as soon as an id is absent from root.
     */
    val container: FrameLayout = root.findViewById(R.id.emoji_container)
    val recyclerView: RecyclerView = root.findViewById(R.id.emoji_list)
    val createEmoji: Button = root.findViewById(R.id.create_emoji)

    companion object {
        fun inflate(inflater: LayoutInflater) = EmojiBinding(inflater.inflate(R.layout.activity_emoji, null, false))
    }
}
