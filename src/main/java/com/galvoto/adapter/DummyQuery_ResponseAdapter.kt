/*
 * Reads and writes the JSON for a response with one nullable member object that holds only a
 * nullable id string. Data handles the top-level member key and passes the nested object to
 * Member. Because Member reads its fields in a single pass and never rewinds, Data wraps it with
 * obj(false), so the object is read without being buffered first.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.DummyQuery

object DummyQuery_ResponseAdapter {
  object Data : Adapter<DummyQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("member")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DummyQuery.Data {
      var _member: DummyQuery.Member? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the object straight from the stream, since Member never calls rewind;
          // nullable() maps a JSON null member to null.
          0 -> _member = Member.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DummyQuery.Data(
              member = _member)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DummyQuery.Data) {
      writer.name("member")
      Member.obj(false).nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  object Member : Adapter<DummyQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DummyQuery.Member {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so "id": null and a missing id both give a
          // null id.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, nothing here is forced with !!, so an empty member object still
      // builds a Member with id null.
      return DummyQuery.Member(
              id = _id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DummyQuery.Member) {
      writer.name("id")
      // A null id is written as an explicit JSON null, not left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
