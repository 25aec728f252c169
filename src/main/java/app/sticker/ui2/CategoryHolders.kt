package app.sticker.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.EmojiItemBinding
import layouts.FragmentTextBackgroundBinding

/** An emoji category (MultiTypeAdapter type 8): binding.imageView is its icon. */
class EmojiCategoryHolder(val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A search tag (MultiTypeAdapter's last type): binding.imageView its image, secondaryView its name. */
class TagHolder(val binding: FragmentTextBackgroundBinding) : RecyclerView.ViewHolder(binding.root)

/** A template category row (type 9): title, "more" button, nested template list and divider, set after creation. */
class TemplateCategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var titleText: TextView
    lateinit var moreButton: View
    lateinit var divider: View
    lateinit var recyclerView: RecyclerView
}
