/*
 * Describes one group within a cart: its net Money, its list of items, the seller Profile, a
 * quantity, a coupon and its payment settings. Each object field is backed by a private
 * sub-selection that pairs a non-null __typename with a fragment from a sibling object. The group
 * reuses the item, profile, coupon, payment settings and money shapes instead of listing their
 * fields. CartFragmentSelections spreads this list into its groups field, so edits here reach
 * every cart read.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CartGroupPaymentSettings
import com.galvoto.type.CartItem
import com.galvoto.type.CartItemCoupon
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Money
import com.galvoto.type.Profile

object CartGroupFragmentSelections {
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
   * Items are read through CartItemDetailsFragmentSelections. The fragment's typeCondition and
   * only possible type is CartItem.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItem",
      possibleTypes = listOf("CartItem")
    ).selections(CartItemDetailsFragmentSelections.__root).build()
  )

  /**
   * The seller is read through SimpleProfileFragmentSelections, so only that fragment's fields are
   * selected for the Profile.
   */
  private val __seller: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemCoupon",
      possibleTypes = listOf("CartItemCoupon")
    ).selections(CartItemCouponFragmentSelections.__root).build()
  )

  private val __paymentSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartGroupPaymentSettings",
      possibleTypes = listOf("CartGroupPaymentSettings")
    ).selections(CartGroupPaymentSettingsFragmentSelections.__root).build()
  )

  /**
   * items is a nullable list with nullable CartItem entries. quantity is the only leaf field
   * selected directly at this level; every other field goes through a sub-selection above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "net",
      type = Money.type
    ).selections(__net).build(),
    CompiledField.Builder(
      name = "items",
      type = CartItem.type.list()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "seller",
      type = Profile.type
    ).selections(__seller).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "coupon",
      type = CartItemCoupon.type
    ).selections(__coupon).build(),
    CompiledField.Builder(
      name = "paymentSettings",
      type = CartGroupPaymentSettings.type
    ).selections(__paymentSettings).build()
  )
}
