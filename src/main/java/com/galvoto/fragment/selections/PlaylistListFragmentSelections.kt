/*
 * Describes a reduced playlist selection, a subset of what PlaylistFragmentSelections asks for. It
 * keeps title, created, description, artwork, both ids, metadata, profile and visibility. It drops
 * releaseDate, activities, featured, collaborations, social interactions, share URL and
 * permissions. Artwork, metadata and profile each use a private list of __typename plus one
 * fragment, declared before __root so they exist when __root is built.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object PlaylistListFragmentSelections {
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

  /**
   * The owning profile is read with SimpleProfileFragmentSelections, the same fields
   * PlaylistFragmentSelections and SimpleCollaborationFragmentSelections use for a Profile, so a
   * change there affects all three trees.
   */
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

  /**
   * None of these fields are wrapped in notNull(), so any of them may come back null, and none of
   * them take arguments.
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
      name = "visibility",
      type = com.galvoto.type.Visibility.type
    ).build()
  )
}
