package app.sticker.ui2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityBinding

/** One emoji category (EmojiAdapter): binding holds its indicator, image and title. */
class EmojiHolder(val binding: ActivityBinding) : RecyclerView.ViewHolder(binding.root)
