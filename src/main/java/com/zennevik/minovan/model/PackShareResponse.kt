/*
 * Holds an Int status, a message and the pack id as a String.
 */
package com.zennevik.minovan.model

data class PackShareResponse(
    val status: Int,
    val message: String,
    val pack_id: String
)
