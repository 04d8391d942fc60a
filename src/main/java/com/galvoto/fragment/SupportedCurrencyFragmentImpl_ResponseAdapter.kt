/*
 * Converts SupportedCurrencyFragment and its nested Flag and Sizes between JSON and the data
 * classes, with one Adapter object per class. Each fromJson starts every field as null, fills
 * fields as matching names arrive, and builds the class once the object runs out of names. Nested
 * objects are read and written through obj().nullable(), so a JSON null yields a null Flag or
 * Sizes. Each toJson writes every field by name, null included, in the order of its
 * RESPONSE_NAMES.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.adapter.BigDecimalAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.CurrencyCode
import com.galvoto.type.adapter.CurrencyCode_ResponseAdapter
import java.math.BigDecimal
import java.util.Date

object SupportedCurrencyFragmentImpl_ResponseAdapter {
  object SupportedCurrencyFragment : Adapter<com.galvoto.fragment.SupportedCurrencyFragment> {
    /**
     * Positions in this list are the indexes selectName returns and the when branches match, so
     * reordering it without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("currencyCode", "currencyName", "currencySymbol", "isDefault", "flag", "rate", "expires")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SupportedCurrencyFragment {
      var _currencyCode: CurrencyCode? = null
      var _currencyName: String? = null
      var _currencySymbol: String? = null
      var _isDefault: Boolean? = null
      var _flag: com.galvoto.fragment.SupportedCurrencyFragment.Flag? = null
      var _rate: BigDecimal? = null
      var _expires: Date? = null
      // Loops until selectName gives an index no branch handles. For
      // {"currencyName":"X","rate":1.5} it returns 1, then 5, then ends, so only currencyName and
      // rate are set and the other five stay null. A repeated key is simply assigned again,
      // keeping the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No beginObject is called here, so the reader must already be inside the currency
          // object, and the caller opens and closes it.
          0 -> _currencyCode = CurrencyCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _currencyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currencySymbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _flag = Flag.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _rate = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Unlike rate, which uses BigDecimalAdapter directly, expires is a custom scalar whose
          // adapter comes from customScalarAdapters under the Date type, so decoding depends on
          // what the caller registered there.
          6 -> _expires = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.SupportedCurrencyFragment(
        currencyCode = _currencyCode,
        currencyName = _currencyName,
        currencySymbol = _currencySymbol,
        isDefault = _isDefault,
        flag = _flag,
        rate = _rate,
        expires = _expires
      )
    }

    /**
     * Writes names and values only, with no surrounding object, so the caller must have begun the
     * object; a null field still gets its name followed by a JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SupportedCurrencyFragment
    ) {
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("currencyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyName)
      writer.name("currencySymbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencySymbol)
      writer.name("isDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
      writer.name("flag")
      Flag.obj().nullable().toJson(writer, customScalarAdapters, value.flag)
      writer.name("rate")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.rate)
      writer.name("expires")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.expires)
    }
  }

  object Flag : Adapter<com.galvoto.fragment.SupportedCurrencyFragment.Flag> {
    val RESPONSE_NAMES: List<String> = listOf("sizes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.SupportedCurrencyFragment.Flag {
      var _sizes: com.galvoto.fragment.SupportedCurrencyFragment.Sizes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // One level further down, obj() opens and closes the sizes object around the Sizes
          // adapter, and nullable() accepts a null in its place.
          0 -> _sizes = Sizes.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.SupportedCurrencyFragment.Flag(
        sizes = _sizes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SupportedCurrencyFragment.Flag
    ) {
      writer.name("sizes")
      Sizes.obj().nullable().toJson(writer, customScalarAdapters, value.sizes)
    }
  }

  object Sizes : Adapter<com.galvoto.fragment.SupportedCurrencyFragment.Sizes> {
    val RESPONSE_NAMES: List<String> = listOf("small")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.SupportedCurrencyFragment.Sizes {
      var _small: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.SupportedCurrencyFragment.Sizes(
        small = _small
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SupportedCurrencyFragment.Sizes
    ) {
      writer.name("small")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.small)
    }
  }
}
