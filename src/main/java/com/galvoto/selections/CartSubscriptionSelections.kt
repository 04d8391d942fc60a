/*
 * Describes a subscription on subscribeMarketplaceCart keyed by the id variable. Each emitted Cart
 * is read as three nullable fields: a net Money value through the money fragment, an event through
 * the cart event fragment, and a plain sessionId string. The nested lists are built bottom-up,
 * with __net and __event first, then __subscribeMarketplaceCart embedding them, then __root. This
 * order matches Kotlin's top-to-bottom object initialization.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartEventFragmentSelections
import com.galvoto.fragment.selections.MoneyFragmentSelections
import com.galvoto.type.Cart
import com.galvoto.type.CartEvent
import com.galvoto.type.GraphQLString
import com.galvoto.type.Money

object CartSubscriptionSelections {
  /**
   * Pairs __typename with the Money fragment so the fragment's fields apply only when the value's
   * type is Money.
   */
  private val __net: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    ).selections(MoneyFragmentSelections.__root
  ).build()
  )

  /**
   * Uses the same pattern for CartEvent. It is declared before __subscribeMarketplaceCart, which
   * reads it.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartEvent",
      possibleTypes = listOf("CartEvent")
    ).selections(CartEventFragmentSelections.__root
  ).build()
  )

  /**
   * Here Cart selects its fields directly rather than through a cart fragment, and no __typename
   * is requested at this level.
   */
  private val __subscribeMarketplaceCart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "net",
      type = Money.type
    ).selections(__net)
    .build(),
    CompiledField.Builder(
      name = "event",
      type = CartEvent.type
    ).selections(__event)
    .build(),
    CompiledField.Builder(
      name = "sessionId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the id variable is passed to the subscription field, and the nullable Cart result uses
   * the direct field list above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeMarketplaceCart",
      type = Cart.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build()
    )).selections(__subscribeMarketplaceCart).build()
  )
}
