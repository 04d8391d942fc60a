/*
 * Lists the fields of full user details: first, last and full name plus billing and shipping
 * addresses. Both addresses are read from the same addresses field with different type arguments
 * and filled from AddressFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.fragment.selections.AddressFragmentSelections
import com.galvoto.type.Address
import com.galvoto.type.GraphQLString

object FullUserDetailsFragmentSelections {
  /**
   * This is the selection for the billingAddress alias. __typename here is nullable, and the
   * Address fields apply when it names Address.
   */
  private val __billingAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Address",
      possibleTypes = listOf("Address")
    ).selections(AddressFragmentSelections.__root).build()
  )

  /**
   * This is identical to __billingAddress but kept separate, since each aliased field carries its
   * own selection list.
   */
  private val __shippingAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Address",
      possibleTypes = listOf("Address")
    ).selections(AddressFragmentSelections.__root).build()
  )

  /**
   * addresses is requested twice, once with type BILLING and once with type SHIPPING. The aliases
   * billingAddress and shippingAddress give each request its own response key; without them the
   * two copies would clash. Each request is typed as a single Address object, not a list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addresses",
      type = Address.type
    ).alias("billingAddress").arguments(listOf(
      CompiledArgument.Builder("type", "BILLING").build()
    )).selections(__billingAddress).build(),
    CompiledField.Builder(
      name = "addresses",
      type = Address.type
    ).alias("shippingAddress").arguments(listOf(
      CompiledArgument.Builder("type", "SHIPPING").build()
    )).selections(__shippingAddress).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build()
  )
}
