/*
 * Describes, as Apollo compiled selections, which fields are read for a profile's social links:
 * the profile object, its socialLinks list, and, for each entry, __typename plus the fields of the
 * SocialLink fragment.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.SocialLinkFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Profile
import com.galvoto.type.SocialLink

object SocialLinksFragmentSelections {
  /**
   * Applied to every element of the socialLinks list. The __typename field here is declared
   * nullable. SocialLinkFragmentSelections' fields are merged in only when an element's type is in
   * possibleTypes, which here is just SocialLink.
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

  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "socialLinks",
      type = SocialLink.type.list()
    ).selections(__socialLinks).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build()
  )
}
