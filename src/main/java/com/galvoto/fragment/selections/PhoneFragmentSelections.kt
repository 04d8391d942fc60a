/*
 * Selects a phone number: an optional country read through CountryFragmentSelections.__root, plus
 * the countryCode, fullNumber and localNumber strings, all of them nullable.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.fragment.selections.CountryFragmentSelections
import com.galvoto.type.Country
import com.galvoto.type.GraphQLString

object PhoneFragmentSelections {
  /**
   * __country is declared before __root because __root embeds it. The nullable __typename lets the
   * Country type condition be checked on the returned object.
   */
  private val __country: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Country",
      possibleTypes = listOf("Country")
    ).selections(CountryFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "country",
      type = Country.type
    ).selections(__country).build(),
    CompiledField.Builder(
      name = "countryCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "localNumber",
      type = GraphQLString.type
    ).build()
  )
}
