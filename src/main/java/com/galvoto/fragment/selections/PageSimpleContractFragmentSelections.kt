/*
 * Describes, as a tree of Apollo compiled selections, the fields read from a paged result of
 * contracts: the page counters at the root and, for each element of the content list, a type name
 * plus the fields listed by ContractSimpleFragmentSelections. The private __content list is
 * declared above __root because object properties initialize in declaration order, and __root
 * reads __content while it is built; if the order were swapped, __content would still be null at
 * that point.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object PageSimpleContractFragmentSelections {
  /**
   * Each content element also selects __typename so the fragment with the Contract type condition
   * can be matched against the object's actual type before its fields apply.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Contract",
      possibleTypes = listOf("Contract")
    ).selections(ContractSimpleFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "first",
      type = com.galvoto.type.GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last",
      type = com.galvoto.type.GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = com.galvoto.type.GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numberOfElements",
      type = com.galvoto.type.GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = com.galvoto.type.GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalElements",
      type = com.galvoto.type.Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPages",
      type = com.galvoto.type.GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = com.galvoto.type.Contract.type.list()
    ).selections(__content).build()
  )
}
