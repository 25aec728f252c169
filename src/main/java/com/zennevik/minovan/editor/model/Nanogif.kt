/*
 * Immutable data class holding dims, preview, size and url, compared by value.
 */
package com.zennevik.minovan.editor.model

data class Nanogif(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
