/*
 * Immutable pair of a string id and an image string.
 */
package com.zennevik.minovan.model

data class CImage(
    val id: String,
    val image: String
)
