/*
 * Gson parses a JSON object whose categories array holds id and name pairs into nested value
 * classes.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("categories")
    val categories: List<CategoryItem>
) {
    data class CategoryItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    )
}
