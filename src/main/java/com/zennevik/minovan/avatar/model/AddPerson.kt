/*
 * Gson maps a JSON object with message, status, uid and id keys onto these typed fields.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

data class AddPerson(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("id")
    val id: Int
)
