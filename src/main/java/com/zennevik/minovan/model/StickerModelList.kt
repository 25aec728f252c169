/*
 * Wraps a list of StickerItem values in the property stickerpack.
 */
package com.zennevik.minovan.model

data class StickerModelList(
    val stickerpack: List<StickerItem>
)
