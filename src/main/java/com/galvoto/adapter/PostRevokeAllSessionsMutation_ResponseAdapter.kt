/*
 * Reads and writes the response of PostRevokeAllSessionsMutation. Data takes the
 * "revokeAllSessions" field and hands its object to RevokeAllSessions, which reads the one
 * nullable "id" string. Unlike the fragment-based adapters, nothing here rewinds, so the nested
 * object is wrapped with obj() without buffering. Writing follows the same two levels in reverse.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostRevokeAllSessionsMutation

object PostRevokeAllSessionsMutation_ResponseAdapter {
  object Data : Adapter<PostRevokeAllSessionsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "revokeAllSessions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRevokeAllSessionsMutation.Data {
      var _revokeAllSessions: PostRevokeAllSessionsMutation.RevokeAllSessions? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without true reads the object in a single pass, which is enough because
          // RevokeAllSessions reads its fields only once. nullable() maps JSON null to a null
          // result.
          0 -> _revokeAllSessions = RevokeAllSessions.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostRevokeAllSessionsMutation.Data(
        revokeAllSessions = _revokeAllSessions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRevokeAllSessionsMutation.Data,
    ) {
      writer.name("revokeAllSessions")
      // The same obj().nullable() chain writes the object, or JSON null when revokeAllSessions is
      // null.
      RevokeAllSessions.obj().nullable().toJson(writer, customScalarAdapters, value.revokeAllSessions)
    }
  }

  object RevokeAllSessions : Adapter<PostRevokeAllSessionsMutation.RevokeAllSessions> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRevokeAllSessionsMutation.RevokeAllSessions {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // {"id":"s1"} yields "s1", while {} or {"id":null} yields null, because any result other
          // than 0 ends the loop.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostRevokeAllSessionsMutation.RevokeAllSessions(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRevokeAllSessionsMutation.RevokeAllSessions,
    ) {
      writer.name("id")
      // Writes inside the object that obj() opened in Data.toJson.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
