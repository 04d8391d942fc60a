/*
 * Selects the three leaf fields of an account's payment settings: the service fee setting, the
 * seller percentage as a nullable Int, and a nullable message string.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.AccountPaymentServiceFeeSetting
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

object AccountPaymentSettingsFragmentSelections {
  /**
   * None of these fields has a sub-selection, so by GraphQL rules each must be a scalar or enum
   * type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "serviceFeeSetting",
      type = AccountPaymentServiceFeeSetting.type
    ).build(),
    CompiledField.Builder(
      name = "sellerPercentage",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )
}
