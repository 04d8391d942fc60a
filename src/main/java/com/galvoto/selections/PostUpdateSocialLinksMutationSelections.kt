/*
 * Describes, as Apollo CompiledSelection lists, the response shape of a mutation that calls the
 * server field setSocialLinks and reads the result under the alias updateSocialLinks. The
 * networkLinkMap argument is filled from the operation variable named networkLinksMap. Each list
 * element is read as its __typename plus the fields of SocialLinkFragmentSelections.__root, which
 * apply only when the type is SocialLink.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.SocialLinkFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.SocialLink

object PostUpdateSocialLinksMutationSelections {
  /**
   * __typename comes first so that each item carries the type name the SocialLink condition is
   * matched against.
   */
  private val __updateSocialLinks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SocialLink",
      possibleTypes = listOf("SocialLink")
    ).selections(SocialLinkFragmentSelections.__root).build()
  )

  /**
   * Neither the list nor its items are wrapped in notNull, so the response may hold a null list or
   * null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setSocialLinks",
      type = SocialLink.type.list()
    ).alias("updateSocialLinks").arguments(listOf(
      CompiledArgument.Builder("networkLinkMap", CompiledVariable("networkLinksMap")).build()
    )).selections(__updateSocialLinks).build()
  )
}
