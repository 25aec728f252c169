/*
 * Immutable record that describes a category by its display fields and its sticker packs.
 */
package com.zennevik.minovan.model

data class CategoryDetailList (
    val color: String,
    val height: String,
    val id: String,
    val image: String,
    val layout: String,
    val layout_type: String,
    val name: String,
    val stickerpack: ArrayList<StickerPackData>,
    val type: String,
    val url: String,
)
