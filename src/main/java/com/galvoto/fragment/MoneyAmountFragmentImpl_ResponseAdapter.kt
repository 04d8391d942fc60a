/*
 * Reads and writes MoneyAmountFragment as a JSON object with currency and amount keys. Either key
 * may be missing or null, and both then give null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.Currency
import com.galvoto.type.adapter.Currency_ResponseAdapter

object MoneyAmountFragmentImpl_ResponseAdapter {
  object MoneyAmountFragment : Adapter<com.galvoto.fragment.MoneyAmountFragment> {
    /**
     * selectName returns a key's position in this list, so branch 0 reads currency and branch 1
     * reads amount. Keep the list and the branches in step.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "currency",
      "amount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.MoneyAmountFragment {
      var _currency: Currency? = null
      var _amount: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum goes through Currency_ResponseAdapter wrapped in nullable(), so a JSON null
          // gives a null currency without calling the enum adapter.
          0 -> _currency = Currency_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.MoneyAmountFragment(
        currency = _currency,
        amount = _amount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MoneyAmountFragment,
    ) {
      // Both keys are always written, nulls included, in the same order as RESPONSE_NAMES.
      writer.name("currency")
      Currency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)

      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
