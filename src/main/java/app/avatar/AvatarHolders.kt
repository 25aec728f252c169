package app.avatar

import P6.ActivitySelectImageBinding
import app.databinding.ActivityTemplateBinding
import app.databinding.CategoryItemBinding
import androidx.recyclerview.widget.RecyclerView
import bindings.PackageItemBinding
import layouts.FragmentTextBackgroundBinding
import rows.PromptListItemBinding

/* The row holders of the avatar lists: each keeps the binding its adapter reads. */

/** A generated-avatars row (AvatarAdapter): name, nested image list and save icon. */
class AvatarViewHolder(val binding: ActivityTemplateBinding) : RecyclerView.ViewHolder(binding.root)

/** A category card (CategoryAdapter). */
class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A package card (PackageAdapter); its label shows the price. */
class PackageViewHolder(val binding: PackageItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A style card (PromptListAdapter). */
class PromptListViewHolder(val binding: PromptListItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A generation step row (PersonStatusAdapter): status icon and message. */
class NativeAdViewHolder(val binding: FragmentTextBackgroundBinding) : RecyclerView.ViewHolder(binding.root)

/** A sample avatar tile (MixedItemAdapter type 0): the image is binding.message, binding.icon is hidden. */
class PackClickListener(val binding: FragmentTextBackgroundBinding) : RecyclerView.ViewHolder(binding.root)

/** A person row of the people list (MultiTypeAdapter type 5). */
class PersonHolder(val binding: ActivitySelectImageBinding) : RecyclerView.ViewHolder(binding.root)

/** A generated image tile (MultiTypeAdapter type 6). */
class PhotoHolder(val binding: FragmentTextBackgroundBinding) : RecyclerView.ViewHolder(binding.root)

/** A photo tile of the person's crops, or the add tile (MultiTypeAdapter type 7). */
class SelectImageHolder(val binding: FragmentTextBackgroundBinding) : RecyclerView.ViewHolder(binding.root)
