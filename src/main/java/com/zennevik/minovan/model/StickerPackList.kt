/*
 * Wraps Stickerpack entries in stickerpack, the same property name StickerModelList uses.
 */
package com.zennevik.minovan.model

data class StickerPackList(
    val stickerpack: List<Stickerpack>
)
