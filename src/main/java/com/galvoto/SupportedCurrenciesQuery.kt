/*
 * Describes the parameterless SupportedCurrencies GraphQL query in the form the Apollo client
 * expects. The client sends either the document text or the id and name. It then reads the
 * response through the generated response adapter into Data, using the compiled root field
 * selections. Each returned currency keeps its __typename beside the fields selected by
 * SupportedCurrencyFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.SupportedCurrenciesQuery_ResponseAdapter
import com.galvoto.fragment.SupportedCurrencyFragment
import com.galvoto.selections.SupportedCurrenciesQuerySelections

class SupportedCurrenciesQuery() : Query<SupportedCurrenciesQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "4738fe855370078dbc668eb2f51c669f8d9475181d2c5a7799819369804a30d5"
    const val OPERATION_NAME: String = "SupportedCurrencies"

    val OPERATION_DOCUMENT: String
          get() = "query SupportedCurrencies { supportedCurrencies { __typename ...SupportedCurrencyFragment } }  fragment SupportedCurrencyFragment on SupportedCurrency { currencyCode currencyName currencySymbol isDefault flag { sizes { small } } rate expires }"
  }

  /**
   * The query holds no state, so equality and hashing depend only on the runtime class, and any
   * two instances compare equal.
   */
  override fun equals(other: Any?): Boolean = other!=null && other::class==this::class
  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<SupportedCurrenciesQuery.Data> =
      SupportedCurrenciesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
      ).selections(SupportedCurrenciesQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so this writes nothing to the variables JSON.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * Both the list and each entry are nullable, so callers must handle a null list as well as null
   * elements inside it.
   */
  data class Data(
    val supportedCurrencies: List<SupportedCurrency?>?,
  ) : Query.Data

  data class SupportedCurrency(
    val __typename: String,
    val supportedCurrencyFragment: SupportedCurrencyFragment,
  )
}
