/*
 * Holds the decoded data for a fragment that selects only optional account preferences. The nested
 * Preferences holds its required `__typename` alongside the separately defined preferences
 * fragment data.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting",
    "CanBeVal", "ClassName", "REDUNDANT_PROJECTION", "REDUNDANT_NULLABLE", "unused")
data class AccountPreferenceFragment(
  val preferences: Preferences?
) : Fragment.Data {
  data class Preferences(
    val __typename: String,
    val accountPreferencesFragment: AccountPreferencesFragment
  )
}
