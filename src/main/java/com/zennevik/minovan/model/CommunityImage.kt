/*
 * Immutable pair of an id and an image, the element type of CommunityDetail.community_images.
 */
package com.zennevik.minovan.model

data class CommunityImage(
    val id: String,
    val image: String)
