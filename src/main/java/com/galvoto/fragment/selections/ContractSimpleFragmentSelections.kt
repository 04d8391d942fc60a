/*
 * Compiled selections for a compact contract fragment: thirteen fields on the contract, all
 * nullable. Only features has a child list, and it reuses the same ContractFeature spread as the
 * preview fragment. __features must be built before __root, since __root reads it during object
 * initialization.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractFeature
import com.galvoto.type.ContractStatus
import com.galvoto.type.ContractType
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString

public object ContractSimpleFragmentSelections {
  /**
   * Pairs a non-null __typename with the feature spread, so
   * ContractFeatureFragmentSelections.__root applies when an element's type is ContractFeature.
   */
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
   * v2Id names com.galvoto.type.Long in full, because without an import the bare name would mean
   * Kotlin's own Long. deliverables is a list with no child selections, so each element is read as
   * a leaf value. featureList is a single string, separate from the structured features list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "v2Id",
      type = com.galvoto.type.Long.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "minOfferPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = ContractType.type
    )
    .build(),
    CompiledField.Builder(
      name = "status",
      type = ContractStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "category",
      type = ContractCategory.type
    )
    .build(),
    CompiledField.Builder(
      name = "deliverables",
      type = ContractDeliverable.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "offerOnly",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "featureList",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "inCart",
      type = GraphQLBoolean.type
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
