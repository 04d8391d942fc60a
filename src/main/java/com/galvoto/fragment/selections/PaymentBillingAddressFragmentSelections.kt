/*
 * Lists the billing address fields a fragment selects, as a flat list of Apollo compiled fields
 * with no nested selections and no arguments. Every field is nullable, because none of the types
 * is wrapped in notNull(), so a response may leave any of them null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object PaymentBillingAddressFragmentSelections {
  /**
   * Other selection trees embed this list under a BillingAddress type condition, as
   * PaymentBillingFragmentSelections does, so renaming or removing a field here changes what those
   * trees read too. Only buyerType has a type other than string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "companyName",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneNumber",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "postalCode",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "line1",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "line2",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vatNumber",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "buyerType",
      type = com.galvoto.type.BuyerType.type
    ).build()
  )
}
