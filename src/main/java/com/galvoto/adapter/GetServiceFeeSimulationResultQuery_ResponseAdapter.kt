/*
 * Reads and writes the simulateServiceFee response of GetServiceFeeSimulationResultQuery. Data
 * reads the optional simulateServiceFee object and hands it to SimulateServiceFee, which reads a
 * single optional message string. Unlike the fragment-based adapters, nothing is rewound here, so
 * obj() is used without buffering.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetServiceFeeSimulationResultQuery
import java.io.IOException
import java.math.BigDecimal

object GetServiceFeeSimulationResultQuery_ResponseAdapter {
  object Data : Adapter<GetServiceFeeSimulationResultQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "simulateServiceFee"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceFeeSimulationResultQuery.Data {
      var _simulateServiceFee: GetServiceFeeSimulationResultQuery.SimulateServiceFee? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"simulateServiceFee":{"message":null}} yields a SimulateServiceFee with
          // message = null. {"simulateServiceFee":null}, or a missing key, yields
          // simulateServiceFee = null.
          0 -> _simulateServiceFee = SimulateServiceFee.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServiceFeeSimulationResultQuery.Data(
        simulateServiceFee = _simulateServiceFee
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetServiceFeeSimulationResultQuery.Data,
    ) {
      writer.name("simulateServiceFee")
      SimulateServiceFee.obj().nullable().toJson(writer, customScalarAdapters, value.simulateServiceFee)
    }
  }

  object SimulateServiceFee : Adapter<GetServiceFeeSimulationResultQuery.SimulateServiceFee> {
    val RESPONSE_NAMES: List<String> = listOf(
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceFeeSimulationResultQuery.SimulateServiceFee {
      var _message: String? = null

      // A missing message key simply leaves _message null, since this field has no !! check.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter maps a JSON null to a Kotlin null message.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result always exists once the object is read, but its message may be null, so callers
      // must handle that case.
      return GetServiceFeeSimulationResultQuery.SimulateServiceFee(
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetServiceFeeSimulationResultQuery.SimulateServiceFee,
    ) {
      writer.name("message")
      // A null message is written as a JSON null under the message key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
