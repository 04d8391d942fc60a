/*
 * Defines a variable-free GraphQL query that lists countries, each read through the
 * CountryFragment selection. The adapter from adapter() turns the JSON response into Data. Each
 * Country entry in Data pairs the __typename with the decoded fragment. rootField() supplies the
 * selection tree, rooted at a data field of the Query type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCountriesQuery_ResponseAdapter
import com.galvoto.fragment.CountryFragment
import com.galvoto.selections.GetCountriesQuerySelections

class GetCountriesQuery : Query<GetCountriesQuery.Data> {
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetCountriesQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a new CompiledField on every call, named data, holding the root selections from
   * GetCountriesQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.galvoto.type.Query.type)
      .selections(GetCountriesQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  data class Data(
    val countries: List<Country>?,
  ) : Query.Data

  /**
   * __typename is non-null even though the countries list itself may be null. Each entry's
   * remaining fields come from CountryFragment.
   */
  data class Country(
    val __typename: String,
    val countryFragment: CountryFragment,
  )

  companion object {
    const val OPERATION_ID: String = "f737edc5fb9ce570e2845346ee585251a2e991b553b91ee5259911b5952e5550"

    const val OPERATION_NAME: String = "GetCountries"

    /**
     * The fragment requests flagUrl three times under aliases, at 64x32, 128x64 and 256x128, all
     * with resizeMode contain. Each size is twice as wide as it is tall.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetCountries { countries: countries { __typename ...CountryFragment } }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }"
  }
}
