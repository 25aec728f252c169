package com.zennevik.minovan

import android.net.Uri

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class UriDeserializer : JsonDeserializer<Any> {
    override fun deserialize(src: JsonElement, srcType: Type, context: JsonDeserializationContext): Uri {
        // The JSON text of a string still carries its surrounding quotes, so every double quote is
        // removed before parsing.
        val originalString = src.toString()
        val uri: Uri = Uri.parse(originalString.replace("\"", ""))
        return uri
    }
}
