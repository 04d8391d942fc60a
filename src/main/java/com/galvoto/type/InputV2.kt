package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.galvoto.api.common.adapters.DateAdapter

/**
 * The inputs shared by both GraphQL generations stand in their Apollo 3 form (data class and
 * `adapter.…_InputAdapter`). The Apollo 2 operations write them as variables through Apollo 2's
 * InputFieldWriter (`input.marshaller()`): this writes the fields the Apollo 3 adapter gives, so a
 * field left Absent is not sent and one set to null is sent as null, as Apollo 3 does.
 */
internal object InputV2 {
    private val scalarAdapters = CustomScalarAdapters.Builder().add(Date.type, DateAdapter()).build()

    fun <T> marshaller(value: T, adapter: Adapter<T>): InputFieldMarshaller {
        val writer = MapJsonWriter()
        writer.beginObject()
        adapter.toJson(writer, scalarAdapters, value)
        writer.endObject()
        @Suppress("UNCHECKED_CAST")
        return marshaller(writer.root() as Map<String, Any?>)
    }

    private fun marshaller(fields: Map<String, Any?>) = InputFieldMarshaller { writer ->
        fields.forEach { (name, value) -> write(writer, name, value) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun write(writer: InputFieldWriter, name: String, value: Any?) {
        when (value) {
            is Map<*, *> -> writer.writeObject(name, marshaller(value as Map<String, Any?>))
            is List<*> -> writer.writeList(name) { items -> value.forEach { writeItem(items, it) } }
            is Boolean -> writer.writeBoolean(name, value)
            is Number -> writer.writeNumber(name, value)
            else -> writer.writeString(name, value?.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeItem(writer: InputFieldWriter.ListItemWriter, value: Any?) {
        when (value) {
            is Map<*, *> -> writer.writeObject(marshaller(value as Map<String, Any?>))
            is List<*> -> writer.writeList { items -> value.forEach { writeItem(items, it) } }
            is Boolean -> writer.writeBoolean(value)
            is Number -> writer.writeNumber(value)
            else -> writer.writeString(value?.toString())
        }
    }
}
