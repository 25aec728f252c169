/*
 * Immutable data value holding an integer status and message, plus a community id and two key
 * strings.
 */
package com.zennevik.minovan.model

data class ShareCommunityResponse(
    val status: Int,
    val message: String,
    val community_id: String,
    val unique_key: String,
    val private_key: String
)
