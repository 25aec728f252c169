/*
 * Immutable value holder for one template: front and back images with thumbnails, image placement
 * and size, an id and a name.
 */
package com.zennevik.minovan.editor.model

/**
 * Size and position fields are kept as strings, and isStatic is false unless given.
 */
data class Template(
        val back_image: String,
        val back_thumb_image: String,
        val front_image: String,
        val front_thumb_image: String,
        val id: String,
        val image_height: String,
        val image_width: String,
        val image_x: String,
        val image_y: String,
        val template_name: String,
        val isStatic: Boolean = false
    )
