/*
 * Selects only an account's preferences object, reusing AccountPreferencesFragmentSelections
 * through a fragment guarded by __typename.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountPreferencesFragmentSelections
import com.galvoto.type.AccountPreferences
import com.galvoto.type.GraphQLString

object AccountPreferenceFragmentSelections {
  /**
   * Has the same shape as the __preferences list in AccountFragmentSelections; the fragment
   * applies only when __typename is "AccountPreferences".
   */
  private val __preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountPreferences",
      possibleTypes = listOf("AccountPreferences")
    ).selections(AccountPreferencesFragmentSelections.__root).build()
  )

  /**
   * preferences is nullable, so a response may carry null in place of the whole sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "preferences",
      type = AccountPreferences.type
    ).selections(__preferences).build()
  )
}
