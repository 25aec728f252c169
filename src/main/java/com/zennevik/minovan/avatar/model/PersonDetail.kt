/*
 * Holds a subject's processing details, parsed from JSON by Gson.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON names, so Kotlin properties can be renamed without breaking
 * parsing.
 */
data class PersonDetail(
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("processMessage")
    val processMessage: String,
    @SerializedName("processStatus")
    val processStatus: String
)
