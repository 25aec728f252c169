/*
 * Mirrors Mediumgif's fields, yet instances of the two never compare equal.
 */
package com.zennevik.minovan.editor.model

data class Mp4(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
