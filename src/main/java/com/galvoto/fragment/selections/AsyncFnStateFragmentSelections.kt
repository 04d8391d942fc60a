/*
 * Lists the flat fields of an async function state fragment: callback id, date-time, id, member id
 * and status, all nullable strings with no nested selections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString

object AsyncFnStateFragmentSelections {
  /**
   * status and dateTime are declared as plain GraphQL strings rather than an enum or date type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "callbackId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "dateTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )
}
