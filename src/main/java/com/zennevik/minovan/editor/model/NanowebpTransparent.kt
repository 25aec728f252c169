/*
 * Data class whose generated copy and equality cover dims, preview, size and url.
 */
package com.zennevik.minovan.editor.model

data class NanowebpTransparent(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
