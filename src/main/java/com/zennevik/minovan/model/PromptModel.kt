/*
 * Immutable data value holding a message, an integer prompt id and an integer status.
 */
package com.zennevik.minovan.model

data class PromptModel(
    val message: String,
    val prompt_id: Int,
    val status: Int
)
