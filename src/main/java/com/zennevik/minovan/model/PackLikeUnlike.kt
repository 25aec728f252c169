/*
 * An action string, message and Int status, all read-only.
 */
package com.zennevik.minovan.model

data class PackLikeUnlike(
    val action: String,
    val message: String,
    val status: Int
)
