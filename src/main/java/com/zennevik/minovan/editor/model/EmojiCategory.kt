/*
 * Gson fills one category's id and image from same-named JSON keys.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

 data  class EmojiCategory(
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String
)
