/*
 * Lists the fields a collaborator profile fragment requests: a numeric v2Id, display and user
 * names, location, a badge list and an avatar image narrowed through ImageFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ImageFragmentSelections
import com.galvoto.type.BadgeType
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image
import com.galvoto.type.Long

object CollaboratorProfileFragmentSelections {
  /**
   * The avatar fields come from ImageFragmentSelections only when the returned object's required
   * __typename is Image.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ImageFragmentSelections.__root).build()
  )

  /**
   * badges is BadgeType.type.notNull().list(), so the list itself may be null but no element in it
   * may be. v2Id uses the schema's Long type rather than a string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "v2Id",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "username",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Image.type
    ).selections(__avatar).build(),
    CompiledField.Builder(
      name = "badges",
      type = BadgeType.type.notNull().list()
    ).build()
  )
}
