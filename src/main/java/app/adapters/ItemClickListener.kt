/*
 * Turns one View click into a call on whichever adapter or lambda built the listener, with the
 * route picked by the integer kind fixed at construction. Each branch casts owner to the type that
 * kind implies, so the binding code must pair kind and owner correctly or the cast throws
 * ClassCastException. Most routes either pass position straight to a lambda or look up the item at
 * position in the owner's list and pass one field of it on. Several selection routes first store
 * selectedPosition on the adapter and redraw the whole list. StickerPackAdapter uses kind 5.
 */
package app.adapters

/**
 * Click listener shared by several lists; [kind] tells which adapter or callback [owner] is,
 * and [position] is the clicked item.
 */
class ItemClickListener(
    private val owner: Any,
    private val position: kotlin.Int,
    private val kind: kotlin.Int
) : android.view.View.OnClickListener {
    /**
     * Casts to generic function types are checked only as Function1 or Function2 at runtime,
     * because of erasure. A wrong parameter type fails only when the lambda uses its argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: android.view.View) {
        // Any kind not listed, including negative values and values above 19, falls to the final
        // branch, which treats owner as a TextBackgroundAdapter.
        when (kind) {
            // Kind 0: the adapter's extra must be a lambda taking an Int, and it receives the raw
            // position.
            0 -> ((owner as app.adapters.MultiTypeAdapter).extra as kotlin.jvm.functions.Function1<kotlin.Int, Unit>).invoke(position)
            1 -> {
                val holder = owner as app.adapters.MultiTypeAdapter
                val click = holder.extra as kotlin.jvm.functions.Function1<kotlin.String, Unit>
                // The callback receives the prompt_name of the SuggestionsPrompt at position, not
                // the index, so it needs no access to the list.
                click.invoke(((holder.payload as kotlin.collections.List<com.zennevik.minovan.model.SuggestionsPrompt>)[position]).prompt_name)
            }
            // Kind 2 reads secondClick from MultiTypeAdapter2 instead of extra.
            2 -> ((owner as app.adapters.MultiTypeAdapter2).secondClick as kotlin.jvm.functions.Function1<kotlin.Int, Unit>).invoke(position)
            // Kinds 3, 4 and 17 behave alike: owner is itself the callback and gets the position.
            3 -> (owner as kotlin.jvm.functions.Function1<kotlin.Int, Unit>).invoke(position)
            4 -> (owner as kotlin.jvm.functions.Function1<kotlin.Int, Unit>).invoke(position)
            // Kind 5 comes from StickerPackAdapter's pack container, and onPackClick gets the row
            // position.
            5 -> (owner as app.adapters.StickerPackAdapter).onPackClick.invoke(position)
            6 -> {
                val holder = owner as app.avatar.CategoryAdapter
                // The selection is stored before notifyDataSetChanged so the redraw highlights the
                // new row. The listener then gets the item's id rather than its position, and that
                // item must be a Category.CategoryItem or the cast throws.
                holder.selectedPosition = position
                holder.notifyDataSetChanged()
                val item = (holder.items[position] as com.zennevik.minovan.avatar.model.Category.CategoryItem).id
                holder.listener.invoke(item)
            }
            7 -> {
                val holder = owner as app.avatar.AvatarAdapter
                // The click is ignored unless the PersonAvatar's first image string is non-empty.
                if ((holder.avatars[position] as com.zennevik.minovan.avatar.model.GeneratedAvatar.PersonAvatar).images[0].isNotEmpty()) {
                    holder.listener.invoke(position)
                }
            }
            8 -> {
                val holder = owner as app.adapters.MultiTypeAdapter
                // Kind 8 opens AvatarDetailActivity. holder.owner must be an Activity, because it
                // serves both as the intent's context and as the caller of startActivity. The
                // extras carry the avatar name from extra, the clicked position and the payload as
                // "image_list", which must be an ArrayList of String.
                val intent = android.content.Intent(holder.owner as android.app.Activity, com.zennevik.minovan.avatar.AvatarDetailActivity::class.java)
                intent.putExtra("avatarName", (holder.extra as kotlin.String))
                intent.putExtra("position", position)
                intent.putStringArrayListExtra("image_list", holder.payload as kotlin.collections.ArrayList<kotlin.String>)
                (holder.owner as android.app.Activity).startActivity(intent)
            }
            9 -> {
                val holder = owner as app.avatar.PackageAdapter
                // Same select-then-redraw pattern as kind 6, after which avatarSelection gets the
                // position.
                holder.selectedPosition = position
                holder.notifyDataSetChanged()
                holder.avatarSelection.invoke(position)
            }
            10 -> {
                val holder = owner as app.sticker.ui2.StickerOptionAdapter
                // Kinds 10, 11, 16 and 18 run identical steps: store the selection, call the
                // two-argument listener with position and item, then redraw.
                holder.selectedPosition = position
                (holder.listener as kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any?, Unit>).invoke(position, holder.items[position])
                holder.notifyDataSetChanged()
            }
            11 -> {
                val holder = owner as app.sticker.ui2.StickerOptionAdapter
                holder.selectedPosition = position
                (holder.listener as kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any?, Unit>).invoke(position, holder.items[position])
                holder.notifyDataSetChanged()
            }
            12 -> {
                // Kind 12 passes the item itself, not its position, to the adapter's context,
                // which must be a CallbackDispatcher.
                val holder = owner as app.avatar.MixedItemAdapter
                (holder.context as app.callbacks2.CallbackDispatcher).invoke((holder.items as kotlin.collections.ArrayList<kotlin.Any>)[position])
            }
            // Kind 13 passes the image field of the EmojiCategory at position.
            13 -> ((owner as app.adapters.MultiTypeAdapter).extra as kotlin.jvm.functions.Function1<kotlin.String, Unit>).invoke(((owner as app.adapters.MultiTypeAdapter).payload as kotlin.collections.List<com.zennevik.minovan.editor.model.EmojiCategory>)[position].image)
            14 -> {
                val holder = owner as app.sticker.ui2.EmojiAdapter
                holder.notifyDataSetChanged()
                holder.selectedPosition = position
                val listener = holder.listener
                // The two tables map positions differently. The selectable table covers 0 to 13.
                // The other covers 0 to 15 and gives EYE and MOUTH two positions each. For
                // example, position 3 yields MOUTH when selectable and EYE otherwise. Both tables
                // map 0 and 1 to SHAPE. A position outside the table calls nothing.
                if (holder.selectable) {
                    when (position) {
                        0 -> listener.invoke(position, app.editor.EmojiCategory2.SHAPE)
                        1 -> listener.invoke(position, app.editor.EmojiCategory2.SHAPE)
                        2 -> listener.invoke(position, app.editor.EmojiCategory2.EYE)
                        3 -> listener.invoke(position, app.editor.EmojiCategory2.MOUTH)
                        4 -> listener.invoke(position, app.editor.EmojiCategory2.EYEBROW)
                        5 -> listener.invoke(position, app.editor.EmojiCategory2.GLASSES)
                        6 -> listener.invoke(position, app.editor.EmojiCategory2.BEARD)
                        7 -> listener.invoke(position, app.editor.EmojiCategory2.HAIR)
                        8 -> listener.invoke(position, app.editor.EmojiCategory2.NOSE)
                        9 -> listener.invoke(position, app.editor.EmojiCategory2.HAT)
                        10 -> listener.invoke(position, app.editor.EmojiCategory2.HAND)
                        11 -> listener.invoke(position, app.editor.EmojiCategory2.MASK)
                        12 -> listener.invoke(position, app.editor.EmojiCategory2.MISC)
                        13 -> listener.invoke(position, app.editor.EmojiCategory2.MOUSTACHE)
                    }
                } else {
                    when (position) {
                        0 -> listener.invoke(position, app.editor.EmojiCategory2.SHAPE)
                        1 -> listener.invoke(position, app.editor.EmojiCategory2.SHAPE)
                        2 -> listener.invoke(position, app.editor.EmojiCategory2.EYE)
                        3 -> listener.invoke(position, app.editor.EmojiCategory2.EYE)
                        4 -> listener.invoke(position, app.editor.EmojiCategory2.MOUTH)
                        5 -> listener.invoke(position, app.editor.EmojiCategory2.MOUTH)
                        6 -> listener.invoke(position, app.editor.EmojiCategory2.EYEBROW)
                        7 -> listener.invoke(position, app.editor.EmojiCategory2.GLASSES)
                        8 -> listener.invoke(position, app.editor.EmojiCategory2.BEARD)
                        9 -> listener.invoke(position, app.editor.EmojiCategory2.HAIR)
                        10 -> listener.invoke(position, app.editor.EmojiCategory2.NOSE)
                        11 -> listener.invoke(position, app.editor.EmojiCategory2.HAT)
                        12 -> listener.invoke(position, app.editor.EmojiCategory2.HAND)
                        13 -> listener.invoke(position, app.editor.EmojiCategory2.MASK)
                        14 -> listener.invoke(position, app.editor.EmojiCategory2.MISC)
                        15 -> listener.invoke(position, app.editor.EmojiCategory2.MOUSTACHE)
                    }
                }
            }
            // Kind 15 differs from kind 10 only in its listener, which takes just the item and no
            // position.
            15 -> {
                val holder = owner as app.sticker.ui2.StickerOptionAdapter
                holder.selectedPosition = position
                (holder.listener as kotlin.jvm.functions.Function1<kotlin.Any?, Unit>).invoke(holder.items[position])
                holder.notifyDataSetChanged()
            }
            16 -> {
                val holder = owner as app.sticker.ui2.StickerOptionAdapter
                holder.selectedPosition = position
                (holder.listener as kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any?, Unit>).invoke(position, holder.items[position])
                holder.notifyDataSetChanged()
            }
            17 -> (owner as kotlin.jvm.functions.Function1<kotlin.Int, Unit>).invoke(position)
            18 -> {
                val holder = owner as app.sticker.ui2.StickerOptionAdapter
                holder.selectedPosition = position
                (holder.listener as kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any?, Unit>).invoke(position, holder.items[position])
                holder.notifyDataSetChanged()
            }
            19 -> {
                val holder = owner as app.adapters.MultiTypeAdapter
                val click = holder.extra as kotlin.jvm.functions.Function1<kotlin.String, Unit>
                // The callback receives the searchterm of the Tag at position.
                click.invoke(((holder.payload as kotlin.collections.List<com.zennevik.minovan.editor.model.Tag>)[position]).searchterm)
            }
            else -> (owner as app.sticker.ui2.TextBackgroundAdapter).clickListener.invoke(position)
        }
    }
}
