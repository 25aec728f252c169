package com.zennevik.minovan

import android.net.Uri

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class UriDeserializer : JsonDeserializer<Any> {
    override fun deserialize(src: JsonElement, srcType: Type, context: JsonDeserializationContext): Uri {
        // The string value is read directly, without the surrounding quotes or escapes of its JSON
        // text, before parsing.
        val originalString = src.asString
        val uri: Uri = Uri.parse(originalString)
        return uri
    }
}
