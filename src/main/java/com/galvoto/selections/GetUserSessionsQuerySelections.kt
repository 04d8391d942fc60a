/*
 * Describes the selection tree that reads member as me, then its sessions list, with each element
 * filled from the user-session fragment. Inner lists are declared first so that each exists before
 * the list that embeds it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.UserSessionFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Session

object GetUserSessionsQuerySelections {
  /**
   * The fragment's fields apply to an element only when its __typename is Session.
   */
  private val __sessions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Session",
      possibleTypes = listOf("Session")
    ).selections(UserSessionFragmentSelections.__root).build()
  )

  /**
   * list() without notNull() allows both a null list and null elements. The field has no
   * arguments.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sessions",
      type = Session.type.list()
    ).selections(__sessions).build()
  )

  /**
   * alias("me") renames only the response key. The schema field stays member.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).alias("me").selections(__me).build()
  )
}
