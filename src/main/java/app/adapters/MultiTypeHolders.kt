package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutBinding
import com.facebook.drawee.view.SimpleDraweeView

/** A home banner (MultiTypeAdapter type 0): binding.content is its image. */
class BannerHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A prompt suggestion (type 1): binding.content is its text. */
class PromptHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A sticker of an own pack, or its add tile (type 2); imageView is set after creation. */
class StickerHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var imageView: SimpleDraweeView
}

/** A sticker of a community pack (type 3); imageView is set after creation. */
class CommunityImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var imageView: SimpleDraweeView
}
