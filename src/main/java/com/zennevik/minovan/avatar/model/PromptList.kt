/*
 * Maps a top-level JSON array of prompts; subclassing ArrayList gives Gson the element type, so
 * each entry parses into PromptListItem.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

class PromptList : ArrayList<PromptList.PromptListItem>() {
    data class PromptListItem(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image")
        val image: String
    )
}
