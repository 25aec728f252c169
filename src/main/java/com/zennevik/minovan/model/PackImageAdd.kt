/*
 * Pairs an Int status and message with the Int id of an image.
 */
package com.zennevik.minovan.model

data class PackImageAdd(
    val status: Int,
    val message: String,
    val image_id: Int
)
