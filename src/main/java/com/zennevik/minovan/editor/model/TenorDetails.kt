/*
 * Holds a locale, a next string and a list of nested Result entries, each carrying media formats,
 * tags, URLs and descriptions.
 */
package com.zennevik.minovan.editor.model

data class TenorDetails(
    val locale: String,
    val next: String,
    val results: List<Result>
)
{
    /**
     * created is a Double, and flags is a List<Any>, so its elements may be of any type.
     */
    data class Result(
        val content_description: String,
        val content_description_source: String,
        val created: Double,
        val flags: List<Any>,
        val hasaudio: Boolean,
        val id: String,
        val itemurl: String,
        val media_formats: MediaFormats,
        val tags: List<String>,
        val title: String,
        val url: String
    )
}
