/*
 * Gson reads a processStatus string and a person_avatar array into these nested value classes.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

data class GeneratedAvatar(
    @SerializedName("processStatus")
    val processStatus: String,
    @SerializedName("person_avatar")
    val personAvatar: List<PersonAvatar>
) {
    /**
     * Each entry pairs a display_name with its list of image strings.
     */
    data class PersonAvatar(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("images")
        val images: List<String>
    )
}
