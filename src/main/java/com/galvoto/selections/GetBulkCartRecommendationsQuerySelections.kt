/*
 * Compiled selection for a query that reads the cart's bulkDiscountRecommendations. It goes from
 * cart to the recommendation list, then to __typename plus the bulkDiscountRecommendation fragment
 * for each element. None of the three levels takes an argument, so the selection needs no
 * operation variables.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.bulkDiscountRecommendationSelections
import com.galvoto.type.BulkDiscountRecommendation
import com.galvoto.type.Cart
import com.galvoto.type.GraphQLString

object GetBulkCartRecommendationsQuerySelections {
  private val __bulkDiscountRecommendations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BulkDiscountRecommendation",
      possibleTypes = listOf("BulkDiscountRecommendation")
    )
      .selections(bulkDiscountRecommendationSelections.__root)
      .build()
  )

  /**
   * Only bulkDiscountRecommendations is selected on cart, and no cart fields of its own are
   * requested at this level.
   */
  private val __cart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bulkDiscountRecommendations",
      type = BulkDiscountRecommendation.type.list()
    )
      .selections(__bulkDiscountRecommendations)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cart",
      type = Cart.type
    )
      .selections(__cart)
      .build()
  )
}
