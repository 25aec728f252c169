/*
 * Gson maps the JSON array under "animated-sticker" onto the textBackground list.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

data class TextBackgroundObject (
    @SerializedName("animated-sticker")
    val textBackground: ArrayList<TextBackground>
)
