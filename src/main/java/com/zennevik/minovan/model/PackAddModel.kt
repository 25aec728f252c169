/*
 * Bundles an Int status and message with the pack id and two keys.
 */
package com.zennevik.minovan.model

data class PackAddModel(
    val status: Int,
    val message: String,
    val pack_id: String,
    val unique_key: String,
    val private_key: String
)
