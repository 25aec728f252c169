/*
 * Immutable record of dims, preview, size and url, kept distinct from NanowebpTransparent.
 */
package com.zennevik.minovan.editor.model

data class NanowebppreviewTransparent(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
