/*
 * Selects one social link: profileName, link, network and friendlyName, where network is of the
 * SocialNetwork type. All four fields are nullable, and this list is reused for every socialLinks
 * item in the profile selections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.SocialNetwork

object SocialLinkFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "network",
      type = SocialNetwork.type
    ).build(),
    CompiledField.Builder(
      name = "friendlyName",
      type = GraphQLString.type
    ).build()
  )
}
