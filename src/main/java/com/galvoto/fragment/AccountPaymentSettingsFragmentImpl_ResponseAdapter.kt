/*
 * Converts the payment-settings fragment between JSON and AccountPaymentSettingsFragment. fromJson
 * fills three locals by field name and builds the data class once the names run out; toJson writes
 * the same three names back in a fixed order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.AccountPaymentServiceFeeSetting
import com.galvoto.type.adapter.AccountPaymentServiceFeeSetting_ResponseAdapter

object AccountPaymentSettingsFragmentImpl_ResponseAdapter {
  object AccountPaymentSettingsFragment : Adapter<com.galvoto.fragment.AccountPaymentSettingsFragment> {
    /**
     * Each name's index in this list is the branch number it matches in fromJson, so reordering
     * the list means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "serviceFeeSetting",
      "sellerPercentage",
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountPaymentSettingsFragment {
      var _serviceFeeSetting: AccountPaymentServiceFeeSetting? = null
      var _sellerPercentage: Int? = null
      var _message: String? = null

      // The loop ends when selectName yields no index from this list; any of the three fields
      // never seen stays null, which the data class accepts because all three are nullable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _serviceFeeSetting = AccountPaymentServiceFeeSetting_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _sellerPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.AccountPaymentSettingsFragment(
        serviceFeeSetting = _serviceFeeSetting,
        sellerPercentage = _sellerPercentage,
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountPaymentSettingsFragment,
    ) {
      // All three names are written even when their values are null, so the output always carries
      // every key.
      writer.name("serviceFeeSetting")
      AccountPaymentServiceFeeSetting_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.serviceFeeSetting)

      writer.name("sellerPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sellerPercentage)

      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
