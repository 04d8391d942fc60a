/*
 * Reads and writes the one-field response of GetIsCartBillingAddressValidQuery, whose
 * isCartBillingAddressValid value is a nullable Boolean.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetIsCartBillingAddressValidQuery

object GetIsCartBillingAddressValidQuery_ResponseAdapter {
    object Data : com.apollographql.apollo3.api.Adapter<GetIsCartBillingAddressValidQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("isCartBillingAddressValid")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetIsCartBillingAddressValidQuery.Data {
          var _isCartBillingAddressValid: Boolean? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // NullableBooleanAdapter turns a JSON null into null instead of failing. A response
              // that lacks the field leaves the local at null, so Data accepts both cases.
              0 -> _isCartBillingAddressValid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetIsCartBillingAddressValidQuery.Data(_isCartBillingAddressValid)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetIsCartBillingAddressValidQuery.Data) {
            writer.name("isCartBillingAddressValid")
            // A null value is written back as JSON null.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCartBillingAddressValid)
        }
    }

}
