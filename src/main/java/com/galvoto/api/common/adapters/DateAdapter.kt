package com.galvoto.api.common.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The GraphQL Date scalar: ISO 8601 text, written in UTC with milliseconds
 * ("2024-05-01T10:00:00.000Z"); read with or without milliseconds and with any offset.
 */
class DateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date =
        parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(format(value))
    }

    /**
     * The same scalar for the Apollo 2 client.
     */
    class V2 : CustomTypeAdapter<Date> {
        override fun decode(value: CustomTypeValue<*>): Date = parse(value.value.toString())

        override fun encode(value: Date): CustomTypeValue<*> = CustomTypeValue.GraphQLString(format(value))
    }

    companion object {
        private val READ_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )

        /**
         * The first pattern that reads the whole text wins; text without an offset is UTC.
         *
         * @throws IllegalArgumentException when no pattern reads it
         */
        fun parse(text: String): Date {
            for (pattern in READ_PATTERNS) {
                try {
                    val format = SimpleDateFormat(pattern, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                        isLenient = false
                    }
                    return format.parse(text) ?: continue
                } catch (e: ParseException) {
                    // next pattern
                }
            }
            throw IllegalArgumentException("Not an ISO 8601 date: $text")
        }

        fun format(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(date)
    }
}
