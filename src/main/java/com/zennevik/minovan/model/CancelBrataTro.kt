/*
 * Immutable record of two ids, a message and two status fields, one text and one integer.
 */
package com.zennevik.minovan.model

data class CancelBrataTro(
    val id: String,
    val live_id: String,
    val message: String,
    val process_status: String,
    val status: Int
)
