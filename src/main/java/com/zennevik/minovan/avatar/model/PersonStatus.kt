/*
 * Holds a processing-status reply, including a nested list of per-step entries.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

/**
 * status is an Int while processStatus is a String, and each is read from its own JSON key.
 */
data class PersonStatus(
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("processStatus")
    val processStatus: String,
    @SerializedName("status_list")
    val statusList: List<Status>,
    @SerializedName("time_remaining")
    val timeRemaining: String
) {
    /**
     * Each element of status_list parses into one message and status pair.
     */
    data class Status(
        @SerializedName("message")
        val message: String,
        @SerializedName("status")
        val status: String
    )
}
