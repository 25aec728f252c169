/*
 * Holds one emoji's image URL, as listed in EmojiObject.
 */
package com.zennevik.minovan.editor.model

data class Emoji(
    val image_url: String
)
