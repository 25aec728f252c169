/*
 * One tab; SerializedName maps the JSON key search_term onto searchTerm.
 */
package com.zennevik.minovan.model

import com.google.gson.annotations.SerializedName

data class Tab(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("search_term") val searchTerm: String
)
