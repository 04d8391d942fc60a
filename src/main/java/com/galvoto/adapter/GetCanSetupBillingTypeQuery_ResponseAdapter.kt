/*
 * Converts the GetCanSetupBillingTypeQuery response to and from JSON, where Data holds one
 * non-null Boolean named canSetupBillingType.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetCanSetupBillingTypeQuery

object GetCanSetupBillingTypeQuery_ResponseAdapter {
  object Data : Adapter<GetCanSetupBillingTypeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("canSetupBillingType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCanSetupBillingTypeQuery.Data {
      var canSetupBillingType: Boolean? = null
      // selectName returns 0 for canSetupBillingType, the only listed name, and any other result
      // ends the loop.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canSetupBillingType =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the response had no canSetupBillingType key, the variable is still null here and !!
      // throws NullPointerException.
      return GetCanSetupBillingTypeQuery.Data(
        canSetupBillingType = canSetupBillingType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCanSetupBillingTypeQuery.Data,
    ) {
      // toJson writes the same single key, so a value written here reads back through fromJson
      // unchanged.
      writer.name("canSetupBillingType")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canSetupBillingType)
    }
  }
}
