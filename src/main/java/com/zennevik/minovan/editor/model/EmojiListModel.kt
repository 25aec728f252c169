/*
 * Gson reads the JSON "categories" array into EmojiCategory entries of id and image.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

 data class EmojiListModel(
    @SerializedName("categories") val categories: List<EmojiCategory>
)
