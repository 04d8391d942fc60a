/*
 * Compiled selections for a contract preview: a sample flag, a preview string and a list of
 * features. Each list element is read through a spread of
 * ContractFeatureFragmentSelections.__root, guarded by a non-null __typename.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.ContractFeature
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString

public object ContractPreviewFragmentSelections {
  private val __features: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContractFeature",
      possibleTypes = listOf("ContractFeature")
    )
    .selections(ContractFeatureFragmentSelections.__root)
    .build()
  )

  /**
   * features is a nullable list, so __features applies to each element. The other two fields are
   * nullable leaves with no child selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "withSample",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "preview",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "features",
      type = ContractFeature.type.list()
    )
    .selections(__features)
    .build()
  )
}
