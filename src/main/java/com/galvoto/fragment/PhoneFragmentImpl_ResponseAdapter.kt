/*
 * Converts phone JSON to and from PhoneFragment. The top-level adapter matches four keys by their
 * index in RESPONSE_NAMES and leaves missing keys null. The country key goes through
 * obj(true).nullable() to the Country adapter. That adapter reads __typename, rewinds the buffered
 * object and has CountryFragmentImpl_ResponseAdapter read the same keys.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PhoneFragmentImpl_ResponseAdapter {
  object PhoneFragment : Adapter<com.galvoto.fragment.PhoneFragment> {
    /**
     * Indices 0 to 3 in fromJson follow this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "country",
      "countryCode",
      "fullNumber",
      "localNumber"
    )

    /**
     * Example: {"fullNumber":"123","country":null} makes selectName return 2, then 0 (where
     * nullable() yields null), then -1. That leaves only fullNumber set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PhoneFragment {
      var _country: com.galvoto.fragment.PhoneFragment.Country? = null
      var _countryCode: String? = null
      var _fullNumber: String? = null
      var _localNumber: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the country object so Country.fromJson can rewind it.
          0 -> _country = Country.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _localNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.PhoneFragment(
        country = _country,
        countryCode = _countryCode,
        fullNumber = _fullNumber,
        localNumber = _localNumber
      )
    }

    /**
     * Writes all four keys, nulls included, into an object the caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PhoneFragment,
    ) {
      writer.name("country")
      Country.obj(true).nullable().toJson(writer, customScalarAdapters, value.country)

      writer.name("countryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

      writer.name("fullNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullNumber)

      writer.name("localNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localNumber)
    }
  }

  object Country : Adapter<com.galvoto.fragment.PhoneFragment.Country> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PhoneFragment.Country {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Going back to the first key lets CountryFragment see every field of the country object,
      // not only those after __typename.
      reader.rewind()
      val _countryFragment = CountryFragmentImpl_ResponseAdapter.CountryFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PhoneFragment.Country(
        __typename = __typename,
        countryFragment = _countryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PhoneFragment.Country,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // CountryFragment's keys are written into the same object as __typename.
      CountryFragmentImpl_ResponseAdapter.CountryFragment.toJson(writer, customScalarAdapters, value.countryFragment)
    }
  }
}
