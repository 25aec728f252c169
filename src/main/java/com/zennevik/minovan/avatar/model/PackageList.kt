/*
 * Gson parses a JSON object whose packages array lists entries, each read into the nested Package
 * class.
 */
package com.zennevik.minovan.avatar.model

import com.google.gson.annotations.SerializedName

data class PackageList(
    @SerializedName("packages")
    val packages: List<Package>
) {
    /**
     * Every field is typed String, including the is_default and is_premium flags, so they reach
     * Kotlin as text rather than Boolean values; separate Android and iPhone product IDs sit side
     * by side.
     */
    data class Package(
        @SerializedName("android_product_id")
        val androidProductId: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("iphone_product_id")
        val iphoneProductId: String,
        @SerializedName("is_default")
        val isDefault: String,
        @SerializedName("is_premium")
        val isPremium: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("picture")
        val picture: String,
        @SerializedName("style")
        val style: String,
        @SerializedName("variation")
        val variation: String
    )
}
