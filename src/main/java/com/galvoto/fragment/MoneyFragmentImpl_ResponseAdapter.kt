/*
 * Converts MoneyFragment to and from JSON. Fields are read in whatever order the reader yields
 * them and written in a fixed order, amount then currency.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.adapter.BigDecimalAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.CurrencyCode
import com.galvoto.type.adapter.CurrencyCode_ResponseAdapter
import java.math.BigDecimal

object MoneyFragmentImpl_ResponseAdapter {
  object MoneyFragment : Adapter<com.galvoto.fragment.MoneyFragment> {
    /**
     * The index of a name in this list is what selectName returns, so the order here must match
     * the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
    "amount", 
    "currency")
    

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    com.galvoto.fragment.MoneyFragment {
      var amount: BigDecimal? = null
      var currency: CurrencyCode? = null
      while(true) {
        // Any result other than 0 or 1 ends the loop and builds the fragment. If amount or
        // currency was never read, the !! assertions throw NullPointerException.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else ->
      return com.galvoto.fragment.MoneyFragment(amount!!, currency!!)
        }
      }
    }

    /**
     * Writes only the name and value pairs, so the caller must open and close the enclosing JSON
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.MoneyFragment
    ) {
      writer.name("amount")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currency")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }
}
