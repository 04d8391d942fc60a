/*
 * Describes the response shape of a query that searches members page by page, using the page,
 * query and size variables. Each result page is typed Page_Member and read through
 * PagePlaylistCollaborationFragmentSelections. __root wraps searchMembers around __searchMembers,
 * which must be declared first because object properties initialize in order.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PagePlaylistCollaborationFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Member

object GetPlaylistCollaboratorsQuerySelections {
  /**
   * The Page_Member fragment is applied only when the non-null __typename names that type.
   */
  private val __searchMembers = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Page_Member",
          possibleTypes = listOf("Page_Member")
        )
        .selections(PagePlaylistCollaborationFragmentSelections.__root)
        .build()
  )

  /**
   * searchMembers is nullable, and each of its three arguments takes the operation variable with
   * the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "searchMembers",
          type = Page_Member.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("query", CompiledVariable("query")).build(),
          CompiledArgument.Builder("size", CompiledVariable("size")).build()
        ))
        .selections(__searchMembers)
        .build()
  )
}
