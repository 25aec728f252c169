/*
 * Immutable record of a community: its names, keys, tags and images, with its flags kept as
 * strings.
 */
package com.zennevik.minovan.model

data class CommunityDetail(
    val c_name: String,
    val community_images: List<CommunityImage>,
    val icon_image: String,
    val id: String,
    val is_animated: String,
    val is_public: String,
    val private_key: String,
    val publisher_name: String,
    val tags: String,
    val tray_image: String,
    val unique_key: String
)
