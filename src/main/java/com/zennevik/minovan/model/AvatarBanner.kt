/*
 * Gson SerializedName keys map the avatar_banner array into groups, each with a list of banner
 * image urls and an is_enabled value kept as a string.
 */
package com.zennevik.minovan.model

import com.google.gson.annotations.SerializedName

data class AvatarBanner(
    @SerializedName("avatar_banner")
    val avatarBanner: List<AvatarBannerGroup>
) {
    data class AvatarBannerGroup(
        @SerializedName("banners")
        val banners: List<Banner>,
        @SerializedName("is_enabled")
        val isEnabled: String
    ) {
        /**
         * Printed label reads AvatarBanner, not AvatarBannerGroup, replacing the data-class
         * default.
         */
        override fun toString(): String = "AvatarBanner(banners=$banners, isEnabled=$isEnabled)"

        data class Banner(
            @SerializedName("image_url")
            val imageUrl: String
        )
    }
}
