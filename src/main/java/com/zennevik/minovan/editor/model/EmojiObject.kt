/*
 * Gson maps the capitalized JSON key "Emoji" onto the lowercase emoji list.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

 data class EmojiObject(
    @SerializedName("Emoji") val emoji: ArrayList<Emoji>
)
