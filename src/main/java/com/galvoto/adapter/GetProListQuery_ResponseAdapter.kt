/*
 * Converts the proList response between JSON and GetProListQuery objects: Data reads the top-level
 * proList field and hands each array element to ProList, which reads the id and name strings. The
 * element adapter is wrapped by obj(), nullable() and list(), so both the outer list and each of
 * its entries may be null. toJson runs the same chain in the writing direction.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetProListQuery

object GetProListQuery_ResponseAdapter {
  object Data : Adapter<GetProListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "proList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProListQuery.Data {
      var _proList: List<GetProListQuery.ProList?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: [{"id":"a","name":"b"},null] yields a two-entry list holding ProList(a, b)
          // and null. If the proList key is absent, _proList stays null and Data is built with a
          // null list.
          0 -> _proList = ProList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetProListQuery.Data(
        proList = _proList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProListQuery.Data,
    ) {
      writer.name("proList")
      ProList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.proList)
    }
  }

  object ProList : Adapter<GetProListQuery.ProList> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProListQuery.ProList {
      var _id: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. If either key is absent or null, !! throws a
      // NullPointerException instead of building a partial item.
      return GetProListQuery.ProList(
        id = _id!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProListQuery.ProList,
    ) {
      // Only the name/value pairs are written here; the obj() wrapper used by Data opens and
      // closes the surrounding JSON object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
