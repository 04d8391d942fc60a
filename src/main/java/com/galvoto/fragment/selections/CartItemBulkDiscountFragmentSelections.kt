/*
 * Reads a bulk discount's title, freeCount and paidCount. The two counts use
 * com.galvoto.type.Long, written out in full so the name does not resolve to Kotlin's own Long.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString

object CartItemBulkDiscountFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "freeCount",
      type = com.galvoto.type.Long.type
    ).build(),
    CompiledField.Builder(
      name = "paidCount",
      type = com.galvoto.type.Long.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )
}
