/*
 * Wraps a list of SuggestionsPrompt entries in one immutable data value.
 */
package com.zennevik.minovan.model

data class PromptAISuggestion(
    val suggestions_prompts: List<SuggestionsPrompt>
)
