/*
 * Compiled Apollo selections for a collaboration item fragment. __root names the item's leaf
 * fields and attaches child lists for artwork, activities, metadata and a collaborations list.
 * Three of those child lists only pair __typename with a spread of another fragment's __root,
 * while __collaborations selects its fields inline and nests a further Profile spread for
 * guestCollaborator. Each private list precedes the list that reads it, because vals initialize in
 * declaration order.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.ActivitiesFragmentSelections
import com.galvoto.fragment.selections.ArtworkFragmentSelections
import com.galvoto.fragment.selections.MetadataFragmentSelections
import com.galvoto.fragment.selections.ProfileFragmentSelections
import com.galvoto.type.Activities
import com.galvoto.type.Collaboration
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image
import com.galvoto.type.Metadata
import com.galvoto.type.Profile

object CollaborationItemFragmentSelections {
  /**
   * Artwork is typed Image, so the spread's condition and possible type are both Image, and
   * ArtworkFragmentSelections.__root applies only when __typename reports Image.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ArtworkFragmentSelections.__root).build()
  )

  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Activities",
      possibleTypes = listOf("Activities")
    ).selections(ActivitiesFragmentSelections.__root).build()
  )

  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(MetadataFragmentSelections.__root).build()
  )

  /**
   * Read by __collaborations below rather than by __root, so it must be initialized before that
   * list.
   */
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(ProfileFragmentSelections.__root).build()
  )

  /**
   * Applied to each element of the collaborations list. Unlike the other child lists it has no
   * __typename or spread; its six fields are selected directly. Role here is typed
   * CollaborationRole, a different type from the Role used in CollaborationFragmentSelections.
   */
  private val __collaborations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "guestCollaborator",
      type = Profile.type
    ).selections(__guestCollaborator).build(),
    CompiledField.Builder(
      name = "role",
      type = CollaborationRole.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = CollaborationStatus.type
    ).build(),
    CompiledField.Builder(
      name = "mainPublishingShare",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "mainProfitShare",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * collaborations uses list(), so __collaborations is applied to each element rather than to a
   * single object. All seven fields are nullable, since none uses notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artwork",
      type = Image.type
    ).selections(__artwork).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "activities",
      type = Activities.type
    ).selections(__activities).build(),
    CompiledField.Builder(
      name = "metadata",
      type = Metadata.type
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "collaborations",
      type = Collaboration.type.list()
    ).selections(__collaborations).build()
  )
}
