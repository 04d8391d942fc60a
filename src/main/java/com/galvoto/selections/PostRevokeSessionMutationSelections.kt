/*
 * Builds a three-level tree for the revokeSession mutation: the root field takes sessionId and
 * returns a Member, from which only the sessions list is read, with each session expanded with
 * __typename and the user-session fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.UserSessionFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Session

object PostRevokeSessionMutationSelections {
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
   * Session.type.notNull().list() is a nullable list of non-null sessions: the list itself may be
   * null, but any entry it holds is not.
   */
  private val __revokeSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sessions",
      type = Session.type.notNull().list()
    ).selections(__sessions).build()
  )

  /**
   * sessionId is forwarded from the variable of the same name, and the Member result is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "revokeSession",
      type = Member.type
    ).arguments(listOf(
      CompiledArgument.Builder("sessionId", CompiledVariable("sessionId")).build()
    )).selections(__revokeSession).build()
  )
}
