package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Fan
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

/**
 * Same paging fields as the comment page, with Fan items.
 */
object PageFanFragmentSelections {
  /**
   * Each fan goes through FanFragmentSelections, matched on __typename "Fan".
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Fan",
      possibleTypes = listOf("Fan")
    ).selections(
      selections = FanFragmentSelections.__root
    ).build()
  )

  /**
   * totalElements uses the custom Long scalar while the other counters are GraphQLInt. Only that
   * count is typed wider.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "first",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "last",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "number",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "numberOfElements",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "size",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalElements",
        type = com.galvoto.type.Long.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalPages",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "content",
        type = Fan.type.list()
    ).selections(
        selections = __content
    ).build()
  )
}
