/*
 * Five read-only Strings, each with a default, so any may be omitted.
 */
package com.zennevik.minovan.model

data class NotificationDataModel(
    val title:String="",
    val body: String="",
    val image: String="",
    val type: String="",
    val actionValue: String=""
)
