/*
 * Defines what is read for a track. __root lists the track's own fields. Artwork, profile,
 * activities, metadata and collaborations go through the private lists, and each of those lists
 * spreads another fragment's root behind a non-null __typename. Bundle is different: it is spelled
 * out in place as two nested objects with no type checks. The track tree shares most of its shape
 * with the sound kit's, using the same artwork, simple profile, activities, metadata and
 * collaboration fragments.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ActivitiesFragmentSelections
import com.galvoto.fragment.selections.ArtworkFragmentSelections
import com.galvoto.fragment.selections.MetadataFragmentSelections
import com.galvoto.fragment.selections.SimpleCollaborationFragmentSelections
import com.galvoto.fragment.selections.SimpleProfileFragmentSelections
import com.galvoto.type.Activities
import com.galvoto.type.AudioType
import com.galvoto.type.Bundle
import com.galvoto.type.Collaboration
import com.galvoto.type.Date
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString
import com.galvoto.type.Hl
import com.galvoto.type.Image
import com.galvoto.type.Long
import com.galvoto.type.Metadata
import com.galvoto.type.Profile
import com.galvoto.type.Stream
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility

/**
 * Only __root is public. The private lists give each nested object field its own selection set,
 * including the hls and stream objects inside bundle.
 */
object TrackFragmentSelections {
  /**
   * Selection set for artwork. It has the same shape as the sound kit's:
   * ArtworkFragmentSelections' fields apply only when __typename is Image.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ArtworkFragmentSelections.__root).build()
  )

  /**
   * The hls field selects only duration, with no __typename, so nothing else of that object is
   * available from this fragment.
   */
  private val __hls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = Long.type
    ).build()
  )

  /**
   * The stream field selects an audioType and a path string; both are nullable.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "audioType",
      type = AudioType.type
    ).build(),
    CompiledField.Builder(
      name = "path",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Groups hls and stream under bundle. Because there is no __typename or spread at any of these
   * levels, the bundle tree is defined fully in this object rather than in a shared fragment.
   */
  private val __bundle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hls",
      type = Hl.type
    ).selections(__hls).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  /**
   * The track's owner is read through SimpleProfileFragmentSelections' root, applied only when
   * __typename is Profile.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  /**
   * Selection set for activities, taken from ActivitiesFragmentSelections' root under an
   * Activities type condition.
   */
  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Activities",
      possibleTypes = listOf("Activities")
    ).selections(ActivitiesFragmentSelections.__root).build()
  )

  /**
   * Selection set for metadata, taken from MetadataFragmentSelections' root under a Metadata type
   * condition.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(MetadataFragmentSelections.__root).build()
  )

  /**
   * Applied to each element of activeCollaborations. Each element's own __typename must be
   * Collaboration for SimpleCollaborationFragmentSelections' fields to be read.
   */
  private val __activeCollaborations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Collaboration",
      possibleTypes = listOf("Collaboration")
    ).selections(SimpleCollaborationFragmentSelections.__root).build()
  )

  /**
   * Every top-level field is nullable. activeCollaborations is a nullable list whose entries may
   * not be null. socialInteractions is selected with the fixed actions argument LIKE, REPOST and
   * FOLLOW, which makes that value part of the field as Apollo records it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artwork",
      type = Image.type
    ).selections(__artwork).build(),
    CompiledField.Builder(
      name = "bundle",
      type = Bundle.type
    ).selections(__bundle).build(),
    CompiledField.Builder(
      name = "v2Id",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = TrackCategory.type
    ).build(),
    CompiledField.Builder(
      name = "featured",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "activities",
      type = Activities.type
    ).selections(__activities).build(),
    CompiledField.Builder(
      name = "releaseDate",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = Metadata.type
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "shareUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "streamUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "visibility",
      type = Visibility.type
    ).build(),
    CompiledField.Builder(
      name = "activeCollaborations",
      type = Collaboration.type.notNull().list()
    ).selections(__activeCollaborations).build(),
    CompiledField.Builder(
      name = "socialInteractions",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("actions", listOf("LIKE", "REPOST", "FOLLOW")).build()
    )).build()
  )
}
