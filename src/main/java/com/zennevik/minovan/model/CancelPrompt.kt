/*
 * Immutable record pairing a prompt id and name with its output, message and statuses.
 */
package com.zennevik.minovan.model

data class CancelPrompt(
    val output: String,
    val message: String,
    val process_status: String,
    val prompt_id: String,
    val prompt_name: String,
    val status: Int
)
