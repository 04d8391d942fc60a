/*
 * Describes the selection tree for the countries list, with each element read through the country
 * fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CountryFragmentSelections
import com.galvoto.type.Country
import com.galvoto.type.GraphQLString

object GetCountriesQuerySelections {
  /**
   * __typename lets the runtime match each element against the fragment's only possible type,
   * Country.
   */
  private val __countries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Country",
      possibleTypes = listOf("Country")
    ).selections(CountryFragmentSelections.__root).build()
  )

  /**
   * The alias equals the field name, so the response key stays countries. The list may be null,
   * but its elements may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countries",
      type = Country.type.notNull().list()
    ).alias("countries").selections(__countries).build()
  )
}
