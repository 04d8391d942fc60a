package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Collaboration
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image

/**
 * Artwork, activities, metadata and guestCollaborator each pair __typename with a fragment gated
 * on a single possible type.
 */
public object CollaborationItemFragmentSelections {
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    )
    .selections(ArtworkFragmentSelections.__root)
    .build()
  )

  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Activities",
      possibleTypes = listOf("Activities")
    )
    .selections(ActivitiesFragmentSelections.__root)
    .build()
  )

  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    )
    .selections(MetadataFragmentSelections.__root)
    .build()
  )

  /**
   * Declared above __collaborations, which uses it, because object properties initialise in
   * textual order.
   */
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    )
    .selections(ProfileFragmentSelections.__root)
    .build()
  )

  /**
   * Collaborations are selected inline, not through CollaborationFragmentSelections. Only id,
   * guestCollaborator, role, status and the two main share fields are taken, so profitShare and
   * publishingShare are absent here.
   */
  private val __collaborations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "guestCollaborator",
      type = com.galvoto.type.Profile.type
    )
    .selections(__guestCollaborator)
    .build(),
    CompiledField.Builder(
      name = "role",
      type = CollaborationRole.type
    )
    .build(),
    CompiledField.Builder(
      name = "status",
      type = CollaborationStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainPublishingShare",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainProfitShare",
      type = GraphQLFloat.type
    )
    .build()
  )

  /**
   * collaborations uses list() without notNull, so both the list and each entry in it may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artwork",
      type = Image.type
    )
    .selections(__artwork)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "activities",
      type = com.galvoto.type.Activities.type
    )
    .selections(__activities)
    .build(),
    CompiledField.Builder(
      name = "metadata",
      type = com.galvoto.type.Metadata.type
    )
    .selections(__metadata)
    .build(),
    CompiledField.Builder(
      name = "collaborations",
      type = Collaboration.type.list()
    )
    .selections(__collaborations)
    .build()
  )
}
