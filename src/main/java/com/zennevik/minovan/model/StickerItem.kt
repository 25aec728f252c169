/*
 * Immutable value pairing one sticker's image string with its id.
 */
package com.zennevik.minovan.model

data class StickerItem(
        val c_image : String,
        val id : String
)
