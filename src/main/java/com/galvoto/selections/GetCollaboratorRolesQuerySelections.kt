/*
 * Describes the selection tree for the collaborationRoles field, with each list element read
 * through the string-pair fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.StringPairFragmentSelections
import com.galvoto.type.CollaborationRole
import com.galvoto.type.GraphQLString

object GetCollaboratorRolesQuerySelections {
  /**
   * The type condition here is Pair, so the fragment's fields apply to an element only when that
   * element's __typename is Pair.
   */
  private val __collaborationRoles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * notNull().list() lets the list itself be null, while every element in it must be non-null. The
   * field takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collaborationRoles",
      type = CollaborationRole.type.notNull().list()
    ).selections(__collaborationRoles).build()
  )
}
