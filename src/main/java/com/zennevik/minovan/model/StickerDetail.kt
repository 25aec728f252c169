/*
 * Immutable data value describing one sticker entry, with every field a string, including height,
 * except stickerpack, a mutable ArrayList of StickerPackData.
 */
package com.zennevik.minovan.model

data class StickerDetail(
    val color: String,
    val height: String,
    val id: String,
    val image: String,
    val layout: String,
    val layout_type: String,
    val name: String,
    val stickerpack: ArrayList<StickerPackData>,
    val type: String,
    val url: String
)
