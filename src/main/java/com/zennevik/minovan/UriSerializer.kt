/*
 * Writes an android Uri as a JSON string holding its toString form, which UriDeserializer reads
 * back with Uri.parse; any other value fails the cast.
 */
package com.zennevik.minovan

import android.net.Uri

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class UriSerializer : JsonSerializer<Any> {
    override fun serialize(
        uri: Any,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive((uri as Uri).toString())
    }
}
