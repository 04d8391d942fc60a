/*
 * Describes the fields selected for a single playlist, from plain scalars such as title, dates and
 * visibility to nested objects whose fields come from other fragment selection objects. Each
 * nested object (artwork, metadata, profile, activities, and each active collaboration) gets its
 * own private list made of a __typename field and one fragment with a single type condition.
 * __root then attaches each list to the matching field, and because it reads those lists while the
 * object initializes, they are declared above it.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object PlaylistFragmentSelections {
  /**
   * Artwork fields come from ArtworkFragmentSelections and apply only when the returned type name
   * is Image; PlaylistListFragmentSelections uses a list of the same shape.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ArtworkFragmentSelections.__root).build()
  )

  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(MetadataFragmentSelections.__root).build()
  )

  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Activities",
      possibleTypes = listOf("Activities")
    ).selections(ActivitiesFragmentSelections.__root).build()
  )

  /**
   * Applied to each element of activeCollaborations, since that field's type is wrapped in list();
   * each element is matched as Collaboration and read through
   * SimpleCollaborationFragmentSelections.
   */
  private val __activeCollaborations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Collaboration",
      possibleTypes = listOf("Collaboration")
    ).selections(SimpleCollaborationFragmentSelections.__root).build()
  )

  /**
   * No field here is wrapped in notNull(), so any top-level playlist field may be null in a
   * response; v2Id and id are both selected, one typed Long and one typed string.
   * socialInteractions carries a fixed actions argument of LIKE, REPOST and FOLLOW, so this
   * selection always asks for exactly those three actions and changing that list changes the
   * field's arguments. permissions, by contrast, takes no argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "created",
      type = com.galvoto.type.Date.type
    ).build(),
    CompiledField.Builder(
      name = "releaseDate",
      type = com.galvoto.type.Date.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "artwork",
      type = com.galvoto.type.Image.type
    ).selections(__artwork).build(),
    CompiledField.Builder(
      name = "v2Id",
      type = com.galvoto.type.Long.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = com.galvoto.type.Metadata.type
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "profile",
      type = com.galvoto.type.Profile.type
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "activities",
      type = com.galvoto.type.Activities.type
    ).selections(__activities).build(),
    CompiledField.Builder(
      name = "featured",
      type = com.galvoto.type.GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "activeCollaborations",
      type = com.galvoto.type.Collaboration.type.list()
    ).selections(__activeCollaborations).build(),
    CompiledField.Builder(
      name = "socialInteractions",
      type = com.galvoto.type.Map_InteractionAction_BooleanScalar.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "actions",
        value = listOf("LIKE", "REPOST", "FOLLOW")
      ).build()
    )).build(),
    CompiledField.Builder(
      name = "shareUrl",
      type = com.galvoto.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "permissions",
      type = com.galvoto.type.Map_PlaylistActionDto_BooleanScalar.type
    ).build(),
    CompiledField.Builder(
      name = "visibility",
      type = com.galvoto.type.Visibility.type
    ).build()
  )
}
