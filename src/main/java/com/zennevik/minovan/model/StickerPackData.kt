/*
 * Immutable sticker pack record where even sticker_count and is_animated are strings, and both
 * lists hold strings.
 */
package com.zennevik.minovan.model

import java.util.ArrayList

data class StickerPackData(
    val id: String,
    val image: String,
    val is_animated: String,
    val name: String,
    val publisher: String,
    val sticker_count: String,
    val stickers: ArrayList<String>,
    val sticker_thumb: ArrayList<String>,
    val type: String,
    val unique_key: String
)
