package com.galvoto.api.common.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.global.extensions.toDateGraphql
import com.galvoto.global.extensions.toStringServerFormatAdapterV3
import java.util.Date

/**
 * The GraphQL Date scalar: ISO 8601 text, written in UTC.
 */
class DateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date =
        reader.nextString()!!.toDateGraphql()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(value.toStringServerFormatAdapterV3())
    }

    /**
     * The same scalar for the Apollo 2 client.
     */
    class V2 : CustomTypeAdapter<Date> {
        override fun decode(value: CustomTypeValue<*>): Date = value.value.toString().toDateGraphql()

        override fun encode(value: Date): CustomTypeValue<*> =
            CustomTypeValue.GraphQLString(value.toStringServerFormatAdapterV3())
    }
}
