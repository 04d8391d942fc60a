/*
 * Describes a query that loads an album through the `id` variable and, under it, reads its
 * `profile.memberId` and one page of attached contracts through the simple-contract fragment. The
 * private lists are declared innermost first, so each is initialized before the builder that nests
 * it. Only `__root` is public.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageSimpleContractFragmentSelections
import com.galvoto.type.Album
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Contract
import com.galvoto.type.Profile

object GetLicensesFromAlbumQuerySelections {
  /**
   * `memberId` is nullable and is the only field taken from the profile.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder("memberId", GraphQLString.type).build()
  )

  private val __attachedContracts: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Contract",
      possibleTypes = listOf("Page_Contract")
    ).selections(PageSimpleContractFragmentSelections.__root).build()
  )

  /**
   * Both children of `album` are selected in one request. Only `attachedContracts` takes
   * arguments, bound to the `page` and `size` variables of the same names, so the profile is not
   * paged.
   */
  private val __album: List<CompiledSelection> = listOf(
    CompiledField.Builder("profile", Profile.type).selections(__profile).build(),
    CompiledField.Builder("attachedContracts", Page_Contract.type)
      .arguments(listOf(
        CompiledArgument.Builder("page", CompiledVariable("page")).build(),
        CompiledArgument.Builder("size", CompiledVariable("size")).build()
      ))
      .selections(__attachedContracts).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("album", Album.type)
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__album).build()
  )
}
