/*
 * Immutable sticker pack entry holding CImage values, image strings, keys, publisher and flags.
 */
package com.zennevik.minovan.model

/**
 * is_animated, is_public and both platform flags are strings, so checks compare text.
 */
data class Stickerpack(
        val c_images: List<CImage>,
        val icon_image: String,
        val id: String,
        val is_animated: String,
        val name: String,
        val private_key: String,
        val publisher: String,
        val tray_image: String,
        val unique_key: String,
        val is_public : String,
        val imessage_flag: String,
        val whatsapp_flag : String
)
