/*
 * Groups a list of CategoryTemplate entries into one data object.
 */
package com.zennevik.minovan.editor.model

data class TemplateModel(
    val category_template : List<CategoryTemplate>
)
