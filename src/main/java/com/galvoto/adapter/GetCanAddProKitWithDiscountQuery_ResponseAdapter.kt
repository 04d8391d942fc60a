/*
 * Parses and writes the GetCanAddProKitWithDiscountQuery response, whose Data carries a single
 * required Boolean, canAddProKitWithDiscount.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetCanAddProKitWithDiscountQuery

object GetCanAddProKitWithDiscountQuery_ResponseAdapter {
  object Data : Adapter<GetCanAddProKitWithDiscountQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("canAddProKitWithDiscount")

    /**
     * The loop reads canAddProKitWithDiscount when selectName returns index 0 and stops on any
     * other result. The value must then be present, because !! throws NullPointerException when
     * the key never appeared.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCanAddProKitWithDiscountQuery.Data {
      var canAddProKitWithDiscount: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canAddProKitWithDiscount = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCanAddProKitWithDiscountQuery.Data(
        canAddProKitWithDiscount = canAddProKitWithDiscount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCanAddProKitWithDiscountQuery.Data,
    ) {
      // The output holds only this one key, matching the single entry that fromJson reads.
      writer.name("canAddProKitWithDiscount")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAddProKitWithDiscount)
    }
  }
}
