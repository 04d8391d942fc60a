/*
 * Describes, as Apollo compiled selections, which fields the notification fragment reads, so the
 * runtime can walk a response or cache record in that shape. __root lists the notification's own
 * scalar and enum fields and nests the sender profile. The sender's avatar in turn applies the
 * artwork fragment's fields when the image's __typename is "Image". The private lists are built
 * once, top to bottom, when the object initializes, so each nested list must stay declared above
 * the list that embeds it.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Action
import com.galvoto.type.BadgeType
import com.galvoto.type.Date
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image
import com.galvoto.type.NotificationGroup
import com.galvoto.type.Profile

object NotificationFragmentSelections {
  /**
   * __typename is requested non-null so the "Image" type condition can be checked against it. The
   * Image fragment reuses ArtworkFragmentSelections.__root instead of repeating those fields,
   * which makes that object initialize first.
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
   * badges is a nullable list of nullable BadgeType values, and v2Id uses the schema's Long scalar
   * rather than Kotlin's Long.
   */
  private val __sender: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * consumed is the only non-null field here; every other field, sender included, may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "action",
        type = Action.type
    ).build(),
    CompiledField.Builder(
        name = "consumed",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "created",
        type = Date.type
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "itemId",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "message",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "notificationGroup",
        type = NotificationGroup.type
    ).build(),
    CompiledField.Builder(
        name = "sender",
        type = Profile.type
    ).selections(
        selections = __sender
    ).build(),
    CompiledField.Builder(
        name = "v2Id",
        type = com.galvoto.type.Long.type
    ).build()
  )
}
