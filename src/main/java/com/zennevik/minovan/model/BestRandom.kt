/*
 * Immutable record whose sticker_count and is_animated stay strings, alongside two string lists,
 * sticker_thumb and stickers.
 */
package com.zennevik.minovan.model

data class BestRandom(
    val id: String,
    val image: String,
    val is_animated: String,
    val name: String,
    val publisher: String,
    val sticker_count: String,
    val sticker_thumb: List<String>,
    val stickers: List<String>,
    val unique_key: String
)
