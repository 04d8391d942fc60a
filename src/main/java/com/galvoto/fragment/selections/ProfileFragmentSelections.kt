/*
 * Selects a member profile with the same shape as ProfileDetailsFragmentSelections, minus
 * achievements and urls. Plain fields are read directly. avatar, socialLinks, activities and the
 * two stats objects each go through a private list that requests __typename and a fragment from
 * another selections object. Those lists must stay above __root, which embeds them, because object
 * properties initialize top to bottom.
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
import com.galvoto.fragment.selections.ProfileInventoryStatsFragmentSelections
import com.galvoto.fragment.selections.ProfileSocialStatsFragmentSelections
import com.galvoto.fragment.selections.SocialLinkFragmentSelections
import com.galvoto.type.Activities
import com.galvoto.type.BadgeType
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image
import com.galvoto.type.Long
import com.galvoto.type.ProfileInventoryStats
import com.galvoto.type.ProfileSocialStats
import com.galvoto.type.SocialLink

object ProfileFragmentSelections {
  /**
   * The avatar is an Image read through ArtworkFragmentSelections.__root, so changes to that
   * artwork selection reach this avatar too.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ArtworkFragmentSelections.__root).build()
  )

  /**
   * This selection is applied per item of the nullable socialLinks list. Each item's fields come
   * from SocialLinkFragmentSelections.__root when its __typename is SocialLink.
   */
  private val __socialLinks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SocialLink",
      possibleTypes = listOf("SocialLink")
    ).selections(SocialLinkFragmentSelections.__root).build()
  )

  /**
   * The activities fields are reused from ActivitiesFragmentSelections.__root under the Activities
   * type condition.
   */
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

  /**
   * Social stats come from ProfileSocialStatsFragmentSelections.__root, which reads followed and
   * following as nullable Long values.
   */
  private val __profileSocialStats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileSocialStats",
      possibleTypes = listOf("ProfileSocialStats")
    ).selections(ProfileSocialStatsFragmentSelections.__root).build()
  )

  /**
   * Inventory stats come from ProfileInventoryStatsFragmentSelections.__root, which reads a single
   * nullable tracks count of the Long type.
   */
  private val __profileInventoryStats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileInventoryStats",
      possibleTypes = listOf("ProfileInventoryStats")
    ).selections(ProfileInventoryStatsFragmentSelections.__root).build()
  )

  /**
   * Every field is nullable except the items of badges, which are notNull inside a nullable list.
   * socialInteractions is requested with the literal argument actions = ["FOLLOW"] and read as one
   * String. Here it comes before activities, unlike in the detailed profile.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "v2Id",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Image.type
    ).selections(__avatar).build(),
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
      type = BadgeType.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "socialLinks",
      type = SocialLink.type.list()
    ).selections(__socialLinks).build(),
    CompiledField.Builder(
      name = "socialInteractions",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("actions", listOf("FOLLOW")).build()
    )).build(),
    CompiledField.Builder(
      name = "activities",
      type = Activities.type
    ).selections(__activities).build(),
    CompiledField.Builder(
      name = "profileSocialStats",
      type = ProfileSocialStats.type
    ).selections(__profileSocialStats).build(),
    CompiledField.Builder(
      name = "profileInventoryStats",
      type = ProfileInventoryStats.type
    ).selections(__profileInventoryStats).build()
  )
}
