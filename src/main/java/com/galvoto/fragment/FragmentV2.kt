/*
 * Bridges Apollo 3 fragment adapters to Apollo 2 readers and writers by way of an in-memory map.
 * Reading walks the compiled selections and pulls each field from the Apollo 2 reader by its
 * response name into nested maps and lists. Duplicates are merged, and the result goes to the
 * Apollo 3 adapter through a MapJsonReader. Writing runs the Apollo 3 adapter into a
 * MapJsonWriter, then walks the same selections to push each value onto the Apollo 2 writer,
 * choosing the call by list shape, sub-selections and leaf type name. Both directions share one
 * set of custom scalar adapters that registers only Date.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.api.common.adapters.DateAdapter
import com.galvoto.type.Date

/**
 * The fragments shared by both GraphQL generations stand in their Apollo 3 form (data class,
 * `…Impl_ResponseAdapter`, `selections.…Selections`). The Apollo 2 operations spread them through
 * Apollo 2's ResponseReader and ResponseWriter (`XFragment(reader)`, `xFragment.marshaller()`): these
 * read the fragment's fields from the Apollo 2 reader as its Apollo 3 selections name them and hand
 * them to its Apollo 3 adapter, and write it back the same way.
 */
internal object FragmentV2 {
    /**
     * Shared by read and marshaller. Only Date gets a custom adapter; other custom scalars reach
     * the Apollo 3 adapters as whatever raw() produced.
     */
    private val scalarAdapters = CustomScalarAdapters.Builder().add(Date.type, DateAdapter()).build()

    /** The value as it stands in the response: no Apollo 2 custom type adapter is applied. */
    private val RAW = object : ScalarType {
        override fun typeName(): String = "FragmentV2Raw"
        // java.lang.Object as the class matches the Any that the readCustomType and writeCustom
        // calls below use for these values.
        override fun className(): String = "java.lang.Object"
    }

    /**
     * obj() makes the adapter open and close the map's root object, since the fragment adapters
     * only read names and values. For example, with selections key and verboseName, the reader
     * yields {key=…, verboseName=…}, which CollaborationRoleDtoFragment's adapter then parses.
     */
    fun <T> read(reader: ResponseReader, adapter: Adapter<T>, selections: List<CompiledSelection>): T =
        adapter.obj().fromJson(MapJsonReader(readFields(reader, selections)), scalarAdapters)

    /**
     * The value is serialized once, here. The returned marshaller reuses that map every time it
     * runs.
     */
    fun <T> marshaller(value: T, adapter: Adapter<T>, selections: List<CompiledSelection>): ResponseFieldMarshaller {
        val writer = MapJsonWriter()
        adapter.obj().toJson(writer, scalarAdapters, value)
        // After the adapter writes one object inside obj(), root() is that object's map, which is
        // why the cast holds.
        @Suppress("UNCHECKED_CAST")
        val fields = writer.root() as Map<String, Any?>
        // Selections decide what is written: a map key with no matching selection never reaches
        // the Apollo 2 writer.
        return ResponseFieldMarshaller { writeFields(it, fields, selections) }
    }

    /**
     * A LinkedHashMap keeps fields in selection order. Fields from spread fragments fold into the
     * same level, so selecting a plus a fragment that selects a and b yields one map with a and b.
     */
    private fun readFields(reader: ResponseReader, selections: List<CompiledSelection>): Map<String, Any?> {
        val fields = LinkedHashMap<String, Any?>()
        // Selection kinds other than CompiledField and CompiledFragment match no branch and are
        // skipped.
        for (selection in selections) {
            when (selection) {
                is CompiledField -> fields[selection.responseName] =
                    merge(fields[selection.responseName], readField(reader, selection))
                is CompiledFragment -> readFields(reader, selection.selections).forEach { (name, value) ->
                    fields[name] = merge(fields[name], value)
                }
            }
        }
        return fields
    }

    /**
     * Every field is requested as optional: the non-null wrapper is dropped and each ResponseField
     * is built with optional set to true. Whether a field is required is then left to the Apollo 3
     * adapter.
     */
    private fun readField(reader: ResponseReader, field: CompiledField): Any? {
        val name = field.responseName
        val type = field.type.nullable()
        // Lists are tested before sub-selections, so a list of objects goes through readItem. The
        // leaf branch picks the read call by type name. Enums come back as their string names, and
        // any other leaf is read as a raw custom value passed through raw(). For example,
        // BigDecimal 42 becomes Long 42 and 4.5 becomes Double 4.5.
        return when {
            type is CompiledListType ->
                reader.readList<Any>(ResponseField.forList(name, name, null, true, null)) { readItem(it, type.ofType.nullable(), field)!! }
            // A non-empty sub-selection means an object field, read as a nested map by recursing
            // into readFields with that field's selections.
            field.selections.isNotEmpty() ->
                reader.readObject(ResponseField.forObject(name, name, null, true, null)) { readFields(it, field.selections) }
            else -> when (type.leafType().name) {
                "Int" -> reader.readInt(ResponseField.forInt(name, name, null, true, null))
                "Float" -> reader.readDouble(ResponseField.forDouble(name, name, null, true, null))
                "Boolean" -> reader.readBoolean(ResponseField.forBoolean(name, name, null, true, null))
                "String", "ID" -> reader.readString(ResponseField.forString(name, name, null, true, null))
                else -> if (type.leafType() is EnumType) reader.readString(ResponseField.forEnum(name, name, null, true, null))
                else raw(reader.readCustomType<Any>(ResponseField.forCustomType(name, name, null, true, RAW, null)))
            }
        }
    }

    /**
     * Applies readField's rules to one list element, without a field name.
     */
    private fun readItem(item: ResponseReader.ListItemReader, type: CompiledType, field: CompiledField): Any? = when {
        // Each nesting level unwraps one type layer: for [[Int!]!], the outer call sees [Int!] and
        // the inner call sees Int.
        type is CompiledListType -> item.readList<Any> { readItem(it, type.ofType.nullable(), field)!! }
        field.selections.isNotEmpty() -> item.readObject { readFields(it, field.selections) }
        else -> when (type.leafType().name) {
            "Int" -> item.readInt()
            "Float" -> item.readDouble()
            "Boolean" -> item.readBoolean()
            "String", "ID" -> item.readString()
            else -> if (type.leafType() is EnumType) item.readString() else raw(item.readCustomType<Any>(RAW))
        }
    }

    /** Apollo 2 keeps numbers of custom scalars as BigDecimal; Apollo 3 readers take Int, Long and Double. */
    private fun raw(value: Any?): Any? = when (value) {
        is java.math.BigDecimal -> if (value.scale() <= 0 && value.abs() < java.math.BigDecimal(Long.MAX_VALUE)) value.toLong() else value.toDouble()
        else -> value
    }

    /** A field spread twice (directly and in a nested fragment) keeps the fields of both selections. */
    @Suppress("UNCHECKED_CAST")
    private fun merge(old: Any?, new: Any?): Any? = when {
        // Two maps under the same response name merge key by key, recursively, into a new
        // LinkedHashMap, so neither input map is modified.
        old is Map<*, *> && new is Map<*, *> -> LinkedHashMap(old as Map<String, Any?>).also { merged ->
            new.forEach { (k, v) -> merged[k as String] = merge(merged[k], v) }
        }
        // Lists merge element by element only when they are the same length. For lists of
        // different lengths, or any other pair, the new value wins unless it is null; for example,
        // merge(1, null) gives 1.
        old is List<*> && new is List<*> && old.size == new.size -> old.zip(new) { a, b -> merge(a, b) }
        else -> new ?: old
    }

    /**
     * Walks the selections rather than the map, flattening fragment spreads back onto the level
     * they were read from.
     */
    private fun writeFields(writer: ResponseWriter, fields: Map<String, Any?>, selections: List<CompiledSelection>) {
        for (selection in selections) {
            when (selection) {
                is CompiledField -> writeField(writer, selection, fields[selection.responseName])
                is CompiledFragment -> writeFields(writer, fields, selection.selections)
            }
        }
    }

    /**
     * The casts below assume values have the shapes MapJsonWriter produced: maps for objects,
     * lists for lists, Number for numbers.
     */
    @Suppress("UNCHECKED_CAST")
    private fun writeField(writer: ResponseWriter, field: CompiledField, value: Any?) {
        val name = field.responseName
        val type = field.type.nullable()
        // Int and Float values are cast to Number before conversion, so any numeric value in the
        // map is accepted; for example, a Long 3 is written as Int 3.
        when {
            // A null list writes null for the field. Otherwise each item is written with the
            // element type, its non-null wrapper removed.
            type is CompiledListType -> writer.writeList(ResponseField.forList(name, name, null, true, null), value as List<Any?>?) { items, listWriter ->
                items?.forEach { writeItem(listWriter, type.ofType.nullable(), field, it) }
            }
            // A null object writes null. A map becomes a nested marshaller that writes its keys
            // according to the field's sub-selections.
            field.selections.isNotEmpty() -> writer.writeObject(ResponseField.forObject(name, name, null, true, null),
                (value as Map<String, Any?>?)?.let { map -> ResponseFieldMarshaller { writeFields(it, map, field.selections) } })
            else -> when (type.leafType().name) {
                "Int" -> writer.writeInt(ResponseField.forInt(name, name, null, true, null), (value as Number?)?.toInt())
                "Float" -> writer.writeDouble(ResponseField.forDouble(name, name, null, true, null), (value as Number?)?.toDouble())
                "Boolean" -> writer.writeBoolean(ResponseField.forBoolean(name, name, null, true, null), value as Boolean?)
                "String", "ID" -> writer.writeString(ResponseField.forString(name, name, null, true, null), value as String?)
                else -> if (type.leafType() is EnumType) writer.writeString(ResponseField.forEnum(name, name, null, true, null), value as String?)
                else writer.writeCustom(ResponseField.forCustomType(name, name, null, true, RAW, null), value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeItem(writer: ResponseWriter.ListItemWriter, type: CompiledType, field: CompiledField, value: Any?) {
        when {
            // Follows writeField's rules for list elements, which carry no field names.
            type is CompiledListType -> writer.writeList(value as List<Any?>?) { items, listWriter ->
                items?.forEach { writeItem(listWriter, type.ofType.nullable(), field, it) }
            }
            field.selections.isNotEmpty() ->
                writer.writeObject((value as Map<String, Any?>?)?.let { map -> ResponseFieldMarshaller { writeFields(it, map, field.selections) } })
            else -> when (type.leafType().name) {
                "Int" -> writer.writeInt((value as Number?)?.toInt())
                "Float" -> writer.writeDouble((value as Number?)?.toDouble())
                "Boolean" -> writer.writeBoolean(value as Boolean?)
                "String", "ID" -> writer.writeString(value as String?)
                else -> if (type.leafType() is EnumType) writer.writeString(value as String?) else writer.writeCustom(RAW, value)
            }
        }
    }

    /**
     * Strips only the outer non-null wrapper. A list's element type keeps its own wrapper until
     * the next level calls nullable() on it.
     */
    private fun CompiledType.nullable(): CompiledType = if (this is CompiledNotNullType) ofType else this
}
