/*
 * Immutable data class holding four strings: image, name, path and searchterm.
 */
package com.zennevik.minovan.editor.model

data class Tag(
    val image: String,
    val name: String,
    val path: String,
    val searchterm: String
)
