/*
 * Selects a bulk discount recommendation. It has three Long counts, addMore, freeTrack and
 * minimumTrackPurchase, plus the title, sellerId and message strings.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long

/**
 * The object name starts with a lowercase letter and is used as it stands.
 */
object bulkDiscountRecommendationSelections {
  /**
   * All six fields are nullable leaf values. The three counts are typed as Long while the other
   * three fields are strings.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "addMore",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "freeTrack",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "minimumTrackPurchase",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "sellerId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )
}
