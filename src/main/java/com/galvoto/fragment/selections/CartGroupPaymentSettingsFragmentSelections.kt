/*
 * Reads two nullable fields from a group's payment settings: a message string and a
 * serviceFeeSetting of type AccountPaymentServiceFeeSetting. serviceFeeSetting is selected as a
 * leaf with no sub-selection.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.AccountPaymentServiceFeeSetting
import com.galvoto.type.GraphQLString

object CartGroupPaymentSettingsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "serviceFeeSetting",
      type = AccountPaymentServiceFeeSetting.type
    ).build()
  )
}
