package app.sticker.ui2

import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutBinding

/** One template preview (TemplateAdapter): its binding's childView is the image. */
class TemplateHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)
