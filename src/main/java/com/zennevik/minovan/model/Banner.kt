/*
 * Immutable record of nine string fields that keep snake_case names such as category_nm and
 * b_image.
 */
package com.zennevik.minovan.model

data class Banner(
    val id: String,
    val name: String,
    val inttype: String,
    val intnm: String,
    val device: String,
    val category_nm: String,
    val b_image: String,
    val action_value: String,
    val min_version: String
)
