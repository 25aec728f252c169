/*
 * Groups a list of templates under a category name and id.
 */
package com.zennevik.minovan.editor.model

data class CategoryTemplate(
  val category_name: String,
  val id: String,
  val templates: List<Template>
)
