/*
 * Immutable record pairing a numeric id and status with a text message and uid.
 */
package com.zennevik.minovan.model

data class AddFacetStickerModel(
    val id: Int,
    val message: String,
    val status: Int,
    val uid: String
)
