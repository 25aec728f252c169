/*
 * Immutable record of nine string fields, compared by value as a data class.
 */
package com.zennevik.minovan.model

data class BrataTro(
    val completed_date: String,
    val created_date: String,
    val input_image: String,
    val live_id: String,
    val output_image: String,
    val output_warning: String,
    val process_status: String,
    val sticker_id: String,
    val uid: String
)
