/*
 * Holds one value per named media rendition, each typed by its own class, so a single object
 * carries every variant together. All twenty-one properties are non-null and have no defaults, so
 * construction needs every rendition supplied.
 */
package com.zennevik.minovan.editor.model

data class MediaFormats(
    val gif: Gif,
    val gifpreview: Gifpreview,
    val loopedmp4: Loopedmp4,
    val mediumgif: Mediumgif,
    val mp4: Mp4,
    val nanogif: Nanogif,
    val nanogifpreview: Nanogifpreview,
    val nanomp4: Nanomp4,
    val nanowebm: Nanowebm,
    val nanowebp_transparent: NanowebpTransparent,
    val nanowebppreview_transparent: NanowebppreviewTransparent,
    val tinygif: Tinygif,
    val tinygifpreview: Tinygifpreview,
    val tinymp4: Tinymp4,
    val tinywebm: Tinywebm,
    val tinywebp_transparent: TinywebpTransparent,
    val tinywebppreview_transparent: TinywebppreviewTransparent,
    val webm: Webm,
    val webp: Webp,
    val webp_transparent: WebpTransparent,
    val webppreview_transparent: WebppreviewTransparent
)
