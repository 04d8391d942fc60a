/*
 * An Apollo custom scalar adapter that reads a JSON object mapping social network names to strings
 * into a map keyed by SocialNetwork. Any value that is not an object is skipped and gives an empty
 * map. Writing emits the map's toString text as one JSON string.
 */
package com.galvoto.mobile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.type.SocialNetwork
import java.text.ParseException

class SocialNetworkAdapter : Adapter<Map<SocialNetwork, String>> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Map<SocialNetwork, String> {
        return try {
            if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                reader.skipValue()
                return mapOf()
            }
            val result = mutableMapOf<SocialNetwork, String>()
            reader.beginObject()
            while (reader.hasNext()) {
                // Each field name goes through SocialNetwork.safeValueOf; when two names give the
                // same key, the later value replaces the earlier one.
                val key = SocialNetwork.safeValueOf(reader.nextName())
                // nextString returns a nullable string, and a null value leaves that key out of
                // the map.
                reader.nextString()?.let { result[key] = it }
            }
            reader.endObject()
            result
        } catch (pe: ParseException) {
            throw AppExceptions(-2000, "SocialNetworkAdapter::decode", message = "Error 2000, decoding object from API")
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Map<SocialNetwork, String>
    ) {
        writer.value(value.toString())
    }
}
