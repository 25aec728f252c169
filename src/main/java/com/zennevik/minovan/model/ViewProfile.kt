/*
 * Immutable profile record in which every field, credit included, is a String.
 */
package com.zennevik.minovan.model

data class ViewProfile(
    val id: String,
    val name: String,
    val display_name: String,
    val email_address: String,
    val profile_image: String,
    val credit: String,
    val created_date: String
)
