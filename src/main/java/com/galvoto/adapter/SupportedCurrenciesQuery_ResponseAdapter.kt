/*
 * Converts the JSON response of the supported-currencies query to and from its Kotlin model. Data
 * reads supportedCurrencies as a nullable list whose entries may each be null, and passes every
 * non-null entry object to SupportedCurrency. That adapter reads __typename, rewinds the buffered
 * object and lets the supported-currency fragment adapter read it again, then joins both into one
 * model. Writing mirrors this order.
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
import com.galvoto.SupportedCurrenciesQuery
import com.galvoto.fragment.SupportedCurrencyFragmentImpl_ResponseAdapter

object SupportedCurrenciesQuery_ResponseAdapter {

  object Data : Adapter<SupportedCurrenciesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "supportedCurrencies"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportedCurrenciesQuery.Data {
      // Stays null when the response has no supportedCurrencies field, and Data accepts that as
      // is.
      var _supportedCurrencies: List<SupportedCurrenciesQuery.SupportedCurrency?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: each element is a buffered object that may be
          // null, and the list itself may also be null. For example, [null, {...}] gives a list of
          // two whose first entry is null.
          0 -> _supportedCurrencies = SupportedCurrency.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SupportedCurrenciesQuery.Data(
        supportedCurrencies = _supportedCurrencies
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupportedCurrenciesQuery.Data) {
      writer.name("supportedCurrencies")
      // Must use the same adapter chain as fromJson so that a value written here reads back the
      // same way.
      SupportedCurrency.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.supportedCurrencies)
    }
  }

  object SupportedCurrency : Adapter<SupportedCurrenciesQuery.SupportedCurrency> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads one list element and is called once per non-null entry by the list adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportedCurrenciesQuery.SupportedCurrency {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val supportedCurrencyFragment = SupportedCurrencyFragmentImpl_ResponseAdapter.SupportedCurrencyFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when an entry lacks __typename.
      return SupportedCurrenciesQuery.SupportedCurrency(
        __typename = __typename!!,
        supportedCurrencyFragment = supportedCurrencyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupportedCurrenciesQuery.SupportedCurrency) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields land in the same JSON object as __typename, after it.
      SupportedCurrencyFragmentImpl_ResponseAdapter.SupportedCurrencyFragment.toJson(writer, customScalarAdapters, value.supportedCurrencyFragment)
    }
  }
}
