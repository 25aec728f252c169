/*
 * Immutable data value holding string id, message, user key and type, plus an integer status.
 */
package com.zennevik.minovan.model

data class Registration(
    val id: String,
    val status: Int,
    val message: String,
    val user_key: String,
    val type: String
)
