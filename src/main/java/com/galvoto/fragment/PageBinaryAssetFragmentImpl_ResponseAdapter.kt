/*
 * Converts the binary asset page fragment to and from JSON. The outer adapter gathers five fields
 * by name into nullable locals, then builds the data class, failing only when one of the four
 * scalar fields is absent. Content elements are buffered objects: the Content adapter picks out
 * __typename, rewinds, and passes the element to BinaryAssetFragmentImpl_ResponseAdapter. On
 * write, each adapter emits name/value pairs into an object that its caller has already opened.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageBinaryAssetFragmentImpl_ResponseAdapter {
  object PageBinaryAssetFragment : Adapter<com.galvoto.fragment.PageBinaryAssetFragment> {
    /**
     * The position of each name is the index that selectName returns: "content" is 0 and
     * "totalPages" is 4, and the branches of the when rely on this mapping.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "content",
      "number",
      "numberOfElements",
      "last",
      "totalPages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PageBinaryAssetFragment {
      var _content: List<com.galvoto.fragment.PageBinaryAssetFragment.Content?>? = null
      var _number: Int? = null
      var _numberOfElements: Int? = null
      var _last: Boolean? = null
      var _totalPages: Int? = null

      // Any index other than 0 to 4 ends the scan, and a name that appears twice keeps its later
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Produces List<Content?>? from the JSON. A null element becomes a null entry, a null
          // list stays null, and obj(true) buffers each element so it can be rewound.
          0 -> _content = Content.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _number = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _numberOfElements = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _last = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The four scalar fields are forced with !!, so a page without, for example, last throws
      // NullPointerException. Content alone may be missing.
      return com.galvoto.fragment.PageBinaryAssetFragment(
        content = _content,
        number = _number!!,
        numberOfElements = _numberOfElements!!,
        last = _last!!,
        totalPages = _totalPages!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PageBinaryAssetFragment,
    ) {
      writer.name("content")
      // This mirrors the chain used in fromJson, so a list containing null entries is written back
      // with those nulls in place.
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)

      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)

      writer.name("numberOfElements")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfElements)

      writer.name("last")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.last)

      writer.name("totalPages")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
    }
  }

  /**
   * Each element is a single object that holds an optional __typename and the binary asset
   * fragment's fields side by side.
   */
  object Content : Adapter<com.galvoto.fragment.PageBinaryAssetFragment.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PageBinaryAssetFragment.Content {
      var __typename: String? = null

      // Only __typename is matched here; the other fields are left for the nested adapter after
      // the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null. A missing name leaves the local as null
          // too, so neither case throws, unlike the required __typename in other Content adapters.
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves back to the start of this buffered element so the binary asset adapter can read all
      // of its fields, __typename included.
      reader.rewind()
      val _binaryAssetFragment = BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PageBinaryAssetFragment.Content(
        __typename = __typename,
        binaryAssetFragment = _binaryAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PageBinaryAssetFragment.Content,
    ) {
      writer.name("__typename")
      // Writes a null __typename as a JSON null instead of leaving the field out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's own fields after __typename within the same object.
      BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment.toJson(writer, customScalarAdapters, value.binaryAssetFragment)
    }
  }
}
