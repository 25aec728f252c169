/*
 * Minimal immutable record of an integer status and a message.
 */
package com.zennevik.minovan.model

data class CommonModel(
    val status: Int,
    val message: String
)
