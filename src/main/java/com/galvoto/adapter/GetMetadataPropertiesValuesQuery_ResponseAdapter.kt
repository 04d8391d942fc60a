/*
 * Parses and rewrites the response of GetMetadataPropertiesValuesQuery. Data reads the single
 * metadataProperties field and hands it to MetadataProperties. MetadataProperties reads
 * __typename, rewinds the reader to the start of the same object and lets the fragment adapter
 * read the object again from there. Because of that rewind, the nested object is read through a
 * buffered adapter, obj(true). toJson writes the same fields back in the same order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetMetadataPropertiesValuesQuery
import com.galvoto.fragment.MetadataPropertiesFragment
import com.galvoto.fragment.MetadataPropertiesFragmentImpl_ResponseAdapter

object GetMetadataPropertiesValuesQuery_ResponseAdapter {
  object Data : Adapter<GetMetadataPropertiesValuesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "metadataProperties"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMetadataPropertiesValuesQuery.Data {
      var _metadataProperties: GetMetadataPropertiesValuesQuery.MetadataProperties? = null

      // The loop ends at the first selectName result other than 0, so a response without
      // metadataProperties leaves the field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole metadataProperties object first, so the reader can be
          // rewound inside MetadataProperties.fromJson. nullable() lets a JSON null yield a null
          // field.
          0 -> _metadataProperties = MetadataProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetMetadataPropertiesValuesQuery.Data(
        metadataProperties = _metadataProperties
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMetadataPropertiesValuesQuery.Data,
    ) {
      writer.name("metadataProperties")
      MetadataProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadataProperties)
    }
  }

  object MetadataProperties : Adapter<GetMetadataPropertiesValuesQuery.MetadataProperties> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMetadataPropertiesValuesQuery.MetadataProperties {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of this object so the fragment adapter sees every field again,
      // __typename included. This only works on the buffered reader that obj(true) supplies.
      reader.rewind()
      val _metadataPropertiesFragment = MetadataPropertiesFragmentImpl_ResponseAdapter.MetadataPropertiesFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the object came without __typename.
      return GetMetadataPropertiesValuesQuery.MetadataProperties(
        __typename = __typename!!,
        metadataPropertiesFragment = _metadataPropertiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMetadataPropertiesValuesQuery.MetadataProperties,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same JSON object right after __typename, under no
      // name of its own, so the output is one flat object that fromJson can read back.
      MetadataPropertiesFragmentImpl_ResponseAdapter.MetadataPropertiesFragment.toJson(writer, customScalarAdapters, value.metadataPropertiesFragment)
    }
  }
}
