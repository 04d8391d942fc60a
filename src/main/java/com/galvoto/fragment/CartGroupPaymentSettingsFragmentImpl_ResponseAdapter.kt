/*
 * Decodes and encodes CartGroupPaymentSettingsFragment, the object that CartGroupFragment's
 * PaymentSettings adapter passes on after its rewind. Reading accepts message and
 * serviceFeeSetting in any order and leaves any absent field null. Writing always emits both keys
 * and writes JSON null for null values.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.AccountPaymentServiceFeeSetting
import com.galvoto.type.adapter.AccountPaymentServiceFeeSetting_ResponseAdapter

object CartGroupPaymentSettingsFragmentImpl_ResponseAdapter {
  object CartGroupPaymentSettingsFragment : Adapter<com.galvoto.fragment.CartGroupPaymentSettingsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("message","serviceFeeSetting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupPaymentSettingsFragment {
      var message: String? = null
      var serviceFeeSetting: AccountPaymentServiceFeeSetting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The AccountPaymentServiceFeeSetting value is decoded by its own adapter; nullable()
          // turns a JSON null into a null property instead of passing it to that adapter.
          1 -> serviceFeeSetting = AccountPaymentServiceFeeSetting_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartGroupPaymentSettingsFragment(
        message = message,
        serviceFeeSetting = serviceFeeSetting
      )
    }

    /**
     * No __typename is written here, because PaymentSettings writes that key into the same object
     * before it calls this method.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupPaymentSettingsFragment) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("serviceFeeSetting")
      AccountPaymentServiceFeeSetting_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.serviceFeeSetting)
    }
  }
}
