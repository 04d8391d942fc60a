/*
 * Converts the response of GetIdentityVerificationQuery between JSON and its Data and
 * IdentityVerification classes. Data reads the optional identityVerification object through
 * IdentityVerification wrapped in plain obj(), which reads a single nullable status enum. No
 * fragment is involved and nothing rewinds, so no buffering is used. toJson writes the same
 * two-level shape back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetIdentityVerificationQuery
import com.galvoto.type.IdentityVerificationStatus
import com.galvoto.type.Product
import com.galvoto.type.adapter.IdentityVerificationStatus_ResponseAdapter

object GetIdentityVerificationQuery_ResponseAdapter {
  object Data : Adapter<GetIdentityVerificationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "identityVerification"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetIdentityVerificationQuery.Data {
      var _identityVerification: GetIdentityVerificationQuery.IdentityVerification? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() maps a JSON null to a
          // null identityVerification.
          0 -> _identityVerification = IdentityVerification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetIdentityVerificationQuery.Data(
        identityVerification = _identityVerification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetIdentityVerificationQuery.Data,
    ) {
      writer.name("identityVerification")
      IdentityVerification.obj().nullable().toJson(writer, customScalarAdapters, value.identityVerification)
    }
  }

  object IdentityVerification : Adapter<GetIdentityVerificationQuery.IdentityVerification> {
    val RESPONSE_NAMES: List<String> = listOf(
      "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetIdentityVerificationQuery.IdentityVerification {
      var _status: IdentityVerificationStatus? = null

      // Only status is matched. Any other selectName result ends the loop, and if status never
      // appears it stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter converts the status value into IdentityVerificationStatus, with JSON
          // null passed through as null.
          0 -> _status = IdentityVerificationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetIdentityVerificationQuery.IdentityVerification(
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetIdentityVerificationQuery.IdentityVerification,
    ) {
      writer.name("status")
      // status is written even when null, so the output always contains the key.
      IdentityVerificationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }
}
