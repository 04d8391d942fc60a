/*
 * Lists, as Apollo compiled selections, the profile fields read by the onboarding profile
 * fragment, including a nested avatar and an activities object. The avatar uses the
 * __typename-plus-Image-fragment pattern and takes its fields from
 * ArtworkFragmentSelections.__root. The activities object reads a single play count. Both private
 * lists are initialized before __root, which embeds them.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Activities
import com.galvoto.type.BadgeType
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image

object OnBoardingProfileFragmentSelections {
  /**
   * __typename is non-null so the runtime can match the "Image" type condition before applying the
   * artwork selections.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      selections = ArtworkFragmentSelections.__root
    ).build()
  )

  /**
   * The activities object itself is nullable in __root, but its one field, play, is declared
   * non-null and uses the schema's Long scalar.
   */
  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "play",
        type = com.galvoto.type.Long.type.notNull()
    ).build()
  )

  /**
   * memberId is a String while v2Id uses the schema's Long scalar, and every field in this list is
   * nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "memberId",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "v2Id",
        type = com.galvoto.type.Long.type
    ).build(),
    CompiledField.Builder(
        name = "avatar",
        type = Image.type
    ).selections(
        selections = __avatar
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
        name = "bio",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "badges",
        type = BadgeType.type.list()
    ).build(),
    CompiledField.Builder(
        name = "activities",
        type = Activities.type
    ).selections(
        selections = __activities
    ).build()
  )
}
