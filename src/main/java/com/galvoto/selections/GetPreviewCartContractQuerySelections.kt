/*
 * Describes the response shape of a query that previews the contract for one cart item, identified
 * by an item id and a parent item id. __root holds the nullable previewCartItemContract field.
 * __previewCartItemContract adds a non-null __typename plus a Contract fragment whose fields come
 * from ContractPreviewFragmentSelections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ContractPreviewFragmentSelections
import com.galvoto.type.Contract
import com.galvoto.type.GraphQLString

object GetPreviewCartContractQuerySelections {
  /**
   * ContractPreviewFragmentSelections applies only when __typename is Contract.
   */
  private val __previewCartItemContract = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Contract",
          possibleTypes = listOf("Contract")
        )
        .selections(ContractPreviewFragmentSelections.__root)
        .build()
  )

  /**
   * The itemId argument reads the variable itemID, whose casing differs from the argument's. The
   * variable name must match the operation exactly, and parentItemId is bound to the variable of
   * the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "previewCartItemContract",
          type = Contract.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("itemId", CompiledVariable("itemID")).build(),
          CompiledArgument.Builder("parentItemId", CompiledVariable("parentItemId")).build()
        ))
        .selections(__previewCartItemContract)
        .build()
  )
}
