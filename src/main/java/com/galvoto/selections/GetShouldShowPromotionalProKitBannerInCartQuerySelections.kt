/*
 * Describes the promotional banner query to the Apollo runtime as one root field with no arguments
 * or sub-selections, whose answer must be a non-null Boolean.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

public object GetShouldShowPromotionalProKitBannerInCartQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldShowPromotionalProKitBannerInCart",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
