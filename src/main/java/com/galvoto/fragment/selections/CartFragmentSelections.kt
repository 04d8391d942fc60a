/*
 * Describes the shape of a cart as read from the GraphQL API: ids, a quantity, a list of groups,
 * six Money amounts and a billing address. Each object-typed field has its own private
 * sub-selection that asks for __typename and then spreads a fragment taken from a sibling object
 * (CartGroupFragmentSelections, MoneyFragmentSelections, CartAddressFragmentSelections). Edits to
 * those fragments therefore change what every cart read returns. The private lists must stay above
 * __root, since Kotlin initializes object properties in declaration order and __root reads them.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CartAddress
import com.galvoto.type.CartBuyerAddress
import com.galvoto.type.CartGroup
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Money

object CartFragmentSelections {
  /**
   * The non-null __typename is selected next to the CartGroup fragment so each response object can
   * be matched against the typeCondition. possibleTypes holds only CartGroup, so the fragment
   * applies when __typename is that name.
   */
  private val __groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartGroup",
      possibleTypes = listOf("CartGroup")
    ).selections(CartGroupFragmentSelections.__root).build()
  )

  /**
   * This list and the five after it, __discount through __net, are identical: each reads
   * __typename plus MoneyFragmentSelections.__root. Editing one changes only the amount field it
   * is attached to in __root.
   */
  private val __gross: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  private val __discount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  private val __shipping: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  private val __serviceFee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  private val __tax: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  private val __net: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root).build()
  )

  /**
   * The billing address sits two levels down. __address selects billing on CartBuyerAddress, and
   * this list supplies the CartAddress fragment for that billing object.
   */
  private val __billing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartAddress",
      possibleTypes = listOf("CartAddress")
    ).selections(CartAddressFragmentSelections.__root).build()
  )

  private val __address: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "billing",
      type = CartAddress.type
    ).selections(__billing).build()
  )

  /**
   * groups is a nullable list of nullable CartGroup entries, since neither the list nor its
   * element type is marked notNull(). quantity, the ids and the amount fields are nullable as
   * well, so readers must handle null at each level.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "groups",
      type = CartGroup.type.list()
    ).selections(__groups).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "gross",
      type = Money.type
    ).selections(__gross).build(),
    CompiledField.Builder(
      name = "discount",
      type = Money.type
    ).selections(__discount).build(),
    CompiledField.Builder(
      name = "shipping",
      type = Money.type
    ).selections(__shipping).build(),
    CompiledField.Builder(
      name = "serviceFee",
      type = Money.type
    ).selections(__serviceFee).build(),
    CompiledField.Builder(
      name = "tax",
      type = Money.type
    ).selections(__tax).build(),
    CompiledField.Builder(
      name = "net",
      type = Money.type
    ).selections(__net).build(),
    CompiledField.Builder(
      name = "sessionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "address",
      type = CartBuyerAddress.type
    ).selections(__address).build()
  )
}
