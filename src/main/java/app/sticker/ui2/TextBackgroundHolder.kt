package app.sticker.ui2

import androidx.recyclerview.widget.RecyclerView
import app.bindings.EmojiItemBinding

/** One text-background thumbnail (TextBackgroundAdapter): binding.imageView shows it. */
class TextBackgroundHolder(val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root)
