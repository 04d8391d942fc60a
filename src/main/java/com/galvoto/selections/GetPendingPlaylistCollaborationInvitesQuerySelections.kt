/*
 * Describes the response shape of a query for one page of pending playlist collaboration invites,
 * sized by the page and size variables. __root holds the nullable
 * pendingPlaylistCollaborationInvites field, and its nested list adds a non-null __typename plus a
 * Page_Collaboration fragment whose fields come from PageCollaborationFragmentSelections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageCollaborationFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Collaboration

object GetPendingPlaylistCollaborationInvitesQuerySelections {
  /**
   * The fragment's fields are applied only when __typename equals Page_Collaboration, the one type
   * listed in possibleTypes.
   */
  private val __pendingPlaylistCollaborationInvites = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Page_Collaboration",
          possibleTypes = listOf("Page_Collaboration")
        )
        .selections(PageCollaborationFragmentSelections.__root)
        .build()
  )

  /**
   * Both arguments are read from operation variables with the same names as the arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "pendingPlaylistCollaborationInvites",
          type = Page_Collaboration.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("size", CompiledVariable("size")).build()
        ))
        .selections(__pendingPlaylistCollaborationInvites)
        .build()
  )
}
