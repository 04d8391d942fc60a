/*
 * Converts the JSON response of GetProKitBalanceQuery to and from its data classes. Data reads the
 * optional proKitBalance object through obj().nullable(), and ProKitBalance reads the one required
 * integer inside it. Here obj() is called without buffering, because ProKitBalance reads its
 * object once and never rewinds.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetProKitBalanceQuery

object GetProKitBalanceQuery_ResponseAdapter {
  object Data : Adapter<GetProKitBalanceQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("proKitBalance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProKitBalanceQuery.Data {
      var _proKitBalance: GetProKitBalanceQuery.ProKitBalance? = null
      // Keeps reading keys while selectName returns 0, the index of proKitBalance, and stops at
      // any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _proKitBalance = ProKitBalance.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetProKitBalanceQuery.Data(
        proKitBalance = _proKitBalance
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProKitBalanceQuery.Data) {
      writer.name("proKitBalance")
      // The nullable wrapper writes a null balance as JSON null instead of calling ProKitBalance.
      ProKitBalance.obj().nullable().toJson(writer, customScalarAdapters, value.proKitBalance)
    }
  }

  object ProKitBalance : Adapter<GetProKitBalanceQuery.ProKitBalance> {
    val RESPONSE_NAMES: List<String> = listOf("availableUses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProKitBalanceQuery.ProKitBalance {
      var _availableUses: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _availableUses = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // availableUses is required: {"availableUses": 3} gives ProKitBalance(availableUses = 3),
      // while an object without the key makes !! throw a NullPointerException.
      return GetProKitBalanceQuery.ProKitBalance(
        availableUses = _availableUses!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProKitBalanceQuery.ProKitBalance) {
      writer.name("availableUses")
      IntAdapter.toJson(writer, customScalarAdapters, value.availableUses)
    }
  }
}
