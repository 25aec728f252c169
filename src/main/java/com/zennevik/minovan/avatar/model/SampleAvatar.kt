/*
 * Wraps a JSON object whose avatar key holds a list of strings.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

data class SampleAvatar(
    @SerializedName("avatar")
    val avatar: List<String>
)
