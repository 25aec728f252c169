/*
 * Immutable pair of an id and a prompt name, both strings.
 */
package com.zennevik.minovan.model

data class SuggestionsPrompt(
    val id : String,
    val prompt_name : String
)
