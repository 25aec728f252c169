package com.zennevik.minovan.model

/**
 * All properties are var, so hashCode changes whenever any field, Community_images included,
 * mutates.
 */
data class StickerDetailModel(
    var id: String,
    var c_name: String,
    var publisher_name: String,
    var tags: String,
    var unique_key: String,
    var downlaod_count: String,
    var view_count: String,
    var icon_image: String,
    var tray_image: String,
    var is_animated: String,
    var Community_images: ArrayList<String>
) {
    /** The same list under the name the screens read (no backing field, so JSON keeps Community_images). */
    @get:JvmName("communityImages")
    val community_images: ArrayList<String> get() = Community_images
}
