/*
 * Pairs a locale string with a list of Tag values.
 */
package com.zennevik.minovan.editor.model

data class TenorCategory(
    val locale: String,
    val tags: List<Tag>
)
