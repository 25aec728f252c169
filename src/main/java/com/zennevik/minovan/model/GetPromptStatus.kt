/*
 * Read-only record of four strings and one integer status field.
 */
package com.zennevik.minovan.model

data class GetPromptStatus(
    val output: String,
    val process_status: String,
    val prompt_id: String,
    val prompt_name: String,
    val status: Int
)
