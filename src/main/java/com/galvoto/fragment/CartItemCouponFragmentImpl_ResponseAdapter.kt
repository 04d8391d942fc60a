/*
 * Converts the coupon fragment to and from JSON with one adapter object. fromJson matches value
 * and code by their RESPONSE_NAMES index in any order, then builds the data class once selectName
 * yields no listed index. toJson writes value first, then code.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CartItemCouponFragmentImpl_ResponseAdapter {
  object CartItemCouponFragment : Adapter<com.galvoto.fragment.CartItemCouponFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemCouponFragment {
      // Both fields start null, so an absent field, or an empty object, gives a coupon with a null
      // value and code.
      var value: String? = null
      var code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemCouponFragment(
          value = value,
          code = code
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemCouponFragment
    ) {
      // value.value is the coupon's value field, read from the parameter that is also named value.
      // Null fields are written as JSON null.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
