/*
 * Gson reads the JSON "categories" array into a list of EmojiDataModel entries.
 */
package com.zennevik.minovan.editor.model

import com.google.gson.annotations.SerializedName

data class EmojiDataModelObject(
    @SerializedName("categories")
    val categories: ArrayList<EmojiDataModel>
)
