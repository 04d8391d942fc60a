/*
 * Describes the selection set of the async-function state subscription. One field returns an
 * AsyncFnState, and from it the subscription reads __typename plus the fields of the AsyncFnState
 * fragment. The nested list is declared first so that it is already initialized when __root is
 * built.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AsyncFnStateFragmentSelections
import com.galvoto.type.AsyncFnState
import com.galvoto.type.GraphQLString

object AsyncFnStateSubscriptionSelections {
  private val __asyncFnState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AsyncFnState",
      possibleTypes = listOf("AsyncFnState")
    ).selections(AsyncFnStateFragmentSelections.__root).build()
  )

  /**
   * The server field subscribeAsyncFn is returned under the alias asyncFnState. Its token argument
   * is taken from the accessToken variable, so the argument name and the variable name differ.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeAsyncFn",
      type = AsyncFnState.type
    ).alias("asyncFnState").arguments(listOf(
      CompiledArgument.Builder("token", CompiledVariable("accessToken")).build()
    )).selections(__asyncFnState).build()
  )
}
