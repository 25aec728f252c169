/*
 * Value type bundling a dims list, preview string, integer size and url.
 */
package com.zennevik.minovan.editor.model

data class Nanowebm(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
