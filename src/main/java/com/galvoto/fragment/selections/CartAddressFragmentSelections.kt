/*
 * Lists the flat fields of a cart address fragment: company and personal names, phone, postal
 * address lines, state, email, VAT number and buyer type.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.Phone

object CartAddressFragmentSelections {
  /**
   * There are thirteen fields, all nullable and none nested. phone uses the schema's Phone type
   * while every other field is a plain string. That includes country, which is requested as a
   * string rather than through CountryFragmentSelections, and buyerType, which is a string rather
   * than an enum type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "companyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phone",
      type = Phone.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "postalCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "line1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "line2",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vatNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "buyerType",
      type = GraphQLString.type
    ).build()
  )
}
