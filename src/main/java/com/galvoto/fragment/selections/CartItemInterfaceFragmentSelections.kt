/*
 * Lists the fields shared by every cart item type through the CartItemInterface fragment: member
 * id, title, subtitle and artwork, with artwork delegated to ArtworkFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image

public object CartItemInterfaceFragmentSelections {
  /**
   * Holds __typename plus the Artwork fragment, which applies when the returned object is an
   * Image.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    )
    .selections(
      ArtworkFragmentSelections.__root
    )
    .build()
  )

  /**
   * CartItemDetailsFragmentSelections and CartItemNegotiationFragmentSelections both read this
   * list, so a change here alters the shared fields of details and of negotiation sub-items alike.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "artwork",
      type = Image.type
    )
    .selections(__artwork)
    .build()
  )
}
