/*
 * Converts the response of GetCountriesQuery between JSON and its Data and Country classes. Data
 * reads countries as a nullable list whose elements are each buffered by obj(true) and parsed by
 * Country. Country reads __typename, rewinds the buffered element, and lets the country fragment
 * adapter read the same fields. toJson emits each element with __typename first, followed by the
 * fragment's fields.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCountriesQuery
import com.galvoto.fragment.CountryFragment
import com.galvoto.fragment.CountryFragmentImpl_ResponseAdapter

object GetCountriesQuery_ResponseAdapter {
  object Data : Adapter<GetCountriesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "countries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCountriesQuery.Data {
      var _countries: List<GetCountriesQuery.Country>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements are read as buffered objects, gathered into a list, and the whole list may be
          // null. For example, "countries": [] gives an empty list, and "countries": null gives
          // null.
          0 -> _countries = Country.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCountriesQuery.Data(
        countries = _countries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCountriesQuery.Data,
    ) {
      writer.name("countries")
      Country.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.countries)
    }
  }

  object Country : Adapter<GetCountriesQuery.Country> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCountriesQuery.Country {
      var __typename: String? = null

      // Only __typename is matched here, and any other selectName result ends the loop before the
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding works only because obj(true) buffered this element; without buffering, the
      // fragment adapter could not go back over fields already consumed.
      reader.rewind()
      val _countryFragment = CountryFragmentImpl_ResponseAdapter.CountryFragment.fromJson(reader, customScalarAdapters)

      // An element without __typename throws a NullPointerException here.
      return GetCountriesQuery.Country(
        __typename = __typename!!,
        countryFragment = _countryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCountriesQuery.Country,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adds its fields to the same element object after __typename.
      CountryFragmentImpl_ResponseAdapter.CountryFragment.toJson(writer, customScalarAdapters, value.countryFragment)
    }
  }
}
